package navigation

/**
 * What an activity that hosts a navigation graph does for its screens: go back, and hear of a
 * navigation.
 */
interface NavigationCallbacks {
    fun navigateBack()
    /**
     * It takes no argument, so it tells only that a navigation happened.
     */
    fun onNavigationEvent()
}
