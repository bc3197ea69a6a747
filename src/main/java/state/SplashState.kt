package state

/**
 * What the splash screen shows: still loading, done (the launch target may be opened), or an
 * error, with the downloads shortcut when a completed edition exists.
 */
sealed interface SplashState {
    object LoadingState : SplashState
    object NavigateToDownloadsState : SplashState
    /**
     * hasDownloads decides whether the error offers the downloads shortcut.
     */
    data class ErrorState(val hasDownloads: Boolean) : SplashState
}
