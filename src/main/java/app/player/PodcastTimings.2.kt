/*
 * Holds the formatted elapsed and remaining time labels for display.
 */
package app.player

class PodcastTimings(val timeElapsed: String, val timeRemaining: String)
