package config

import com.google.android.exoplayer2.C

/**
 * How far the player's fast-forward and rewind jump; ExoPlayer's own increments unless the host
 * gives others.
 */
class SeekConfig(
    val seekForwardIncrementMs: Long = C.DEFAULT_SEEK_FORWARD_INCREMENT_MS,
    val seekBackIncrementMs: Long = C.DEFAULT_SEEK_BACK_INCREMENT_MS,
)
