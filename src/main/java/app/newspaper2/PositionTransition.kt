package app.newspaper2

/**
 * A target position together with whether moving to it should be animated.
 */
data class PositionTransition(
    val position: Int,
    /**
     * Whether the transition to this position should be animated.
     */
    val shouldAnimate: Boolean,
)
