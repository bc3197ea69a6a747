/*
 * Holds one position update: elapsed time and total duration, in milliseconds.
 */
package app.player

class PlaybackProgress(val elapsed: Long, val duration: Long)
