/*
 * Pair of preformatted elapsed and remaining time strings shown by the player.
 */
package app.player

data class PodcastTimings(val timeElapsed: String, val timeRemaining: String)
