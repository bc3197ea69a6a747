package nav.lifecycle

/**
 * Defaults: no singleTop, no state restore, and popUpToId -1, meaning no pop before navigating.
 */
public class NavOptionsBuilder {
    @JvmField
    public val builder: NavOptions.Builder = NavOptions.Builder()

    /**
     * Whether this navigation action should launch as singleTop. See [NavOptions.launchSingleTop].
     */
    @JvmField
    public var launchSingleTop: Boolean = false

    /**
     * The destination to pop up to before navigating.
     */
    @JvmField
    public var popUpToId: Int = -1

    /**
     * Whether previously saved state should be restored.
     */
    @JvmField
    public var restoreState: Boolean = false
}
