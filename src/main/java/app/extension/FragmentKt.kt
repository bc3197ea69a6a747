/*
 * Watches the shared PlayerViewModel's pending play index while the fragment's view is at least
 * started. Each non-null index is first cleared by setting mutablePendingPlayIndex to null.
 * onResult then turns the index into navigation directions, which the NavController follows.
 */
package app.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.player.PlayerViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

fun Fragment.setupPodcastPaywall(
    onResult: (Int) -> NavDirections
) {
    // View model shared with the hosting activity
    val playerViewModel: PlayerViewModel by sharedViewModel()

    // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts on
    // each STARTED.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // collectLatest cancels handling of an older index if a newer one arrives first.
                playerViewModel.pendingPlayIndex.collectLatest { index ->
                    if (index != null) {
                        playerViewModel.mutablePendingPlayIndex.value = null
                        findNavController().navigate(onResult(index))
                    }
                }
            }
        }
    }
}
