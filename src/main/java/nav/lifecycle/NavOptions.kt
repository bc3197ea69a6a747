package nav.lifecycle

/**
 * Value type: two instances are equal when all nine fields match, and hashCode draws on the same
 * fields.
 */
public class NavOptions(
    @JvmField public val launchSingleTop: Boolean,
    @JvmField public val restoreState: Boolean,
    popUpToId: Int,
    @JvmField public val popUpToInclusive: Boolean,
    @JvmField public val popUpToSaveState: Boolean,
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int
) {
    /**
     * The destination id that we should pop up to before navigating.
     */
    @JvmField
    public val popUpToId: Int = popUpToId

    /**
     * Animation resource run when the navigation target appears on screen.
     */
    @JvmField
    public val enterAnim: Int = enterAnim

    /**
     * Animation resource run when the navigation target disappears off screen.
     */
    @JvmField
    public val exitAnim: Int = exitAnim

    /**
     * Animation resource run when the navigation target appears on screen after a pop.
     */
    @JvmField
    public val popEnterAnim: Int = popEnterAnim

    /**
     * Animation resource run when the navigation target disappears off screen after a pop.
     */
    @JvmField
    public val popExitAnim: Int = popExitAnim

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class match, so an instance of a subclass never equals a plain NavOptions.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as NavOptions
        return launchSingleTop == that.launchSingleTop &&
            restoreState == that.restoreState &&
            popUpToId == that.popUpToId &&
            popUpToInclusive == that.popUpToInclusive &&
            popUpToSaveState == that.popUpToSaveState &&
            enterAnim == that.enterAnim &&
            exitAnim == that.exitAnim &&
            popEnterAnim == that.popEnterAnim &&
            popExitAnim == that.popExitAnim
    }

    /**
     * Standard 31-multiplier fold over the fields in declaration order; booleans count as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = if (launchSingleTop) 1 else 0
        result = 31 * result + (if (restoreState) 1 else 0)
        result = 31 * result + popUpToId
        // The pop-up route is never set, so it contributes a hash of 0
        result = 31 * result
        result = 31 * result + (if (popUpToInclusive) 1 else 0)
        result = 31 * result + (if (popUpToSaveState) 1 else 0)
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    /**
     * Each animation defaults to -1, which stands for "no animation set" rather than a resource
     * id.
     */
    public class Builder {
        @JvmField
        public var enterAnim = -1

        @JvmField
        public var exitAnim = -1

        @JvmField
        public var popEnterAnim = -1

        @JvmField
        public var popExitAnim = -1
    }
}
