package nl.rd.lifecycle

import article.data.AppRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This observer logs out the user when the app is resumed after having been paused.
 */
class AppDefaultLifecycleObserver(private val scope: CoroutineScope, private val userRepository: AppRepository) : DefaultLifecycleObserver {

    /**
     * Set when the app was paused; checked and cleared on resume.
     *
     * @see onPause
     * @see onResume
     */
    var wasPaused = false
        private set

    override fun onCreate(owner: LifecycleOwner) {
        // add empty implementation for default lifecycle interface
    }

    override fun onStart(owner: LifecycleOwner) {
        // add empty implementation for default lifecycle interface
    }

    /**
     * Runs only on the resume that follows a pause, so the first resume after onCreate does not
     * log out.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (wasPaused) {
            // Cleared before launching so another resume without a new pause cannot start a second
            // logout.
            wasPaused = false
            // The logout runs on the injected scope; if that scope has been cancelled, the logout
            // never runs.
            scope.launch {
                userRepository.logout()
            }
        }
    }

    /**
     * Every pause arms the flag, including short ones such as a dialog or a trip to the recents
     * screen.
     */
    override fun onPause(owner: LifecycleOwner) {
        wasPaused = true
    }

    override fun onStop(owner: LifecycleOwner) {
        // add empty implementation for default lifecycle interface
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // add empty implementation for default lifecycle interface
    }
}
