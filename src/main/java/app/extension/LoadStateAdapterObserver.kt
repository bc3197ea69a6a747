package app.extension

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStateAdapter

/**
 * Passes the append load state of each [CombinedLoadStates] update
 * on to the footer adapter [loadStates].
 */
internal class LoadStateAdapterObserver(
    private val loadStates: LoadStateAdapter<*>
) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        // Only the append state is forwarded, so the footer reflects loading at the end of the
        // list, not refresh or prepend.
        loadStates.loadState = states.append
    }
}
