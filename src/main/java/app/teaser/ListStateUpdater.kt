/*
 * Maps Paging load states into the view model's list UI state each time the adapter reports a
 * load-state change.
 */
package app.teaser

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.ui.ListUiState

internal class ListStateUpdater(private val fragment: TeaserListFragment, private val adapter: TeaserListAdapter) :
    (CombinedLoadStates) -> Unit {
    override fun invoke(p1: CombinedLoadStates) {
        fragment.viewModel.apply {
            val itemCount = adapter.itemCount
            val refreshState = p1.source.refresh
            val showEmpty = refreshState is LoadState.NotLoading && p1.append.endOfPaginationReached && itemCount < 1

            // Order matters: loading wins, then empty, then refresh error. E.g. refresh
            // NotLoading, append at end and 0 items gives emptyState; refresh Error gives
            // errorState; NotLoading with 3 items gives Content.
            mutableState.value = when {
                refreshState is LoadState.Loading -> ListUiState.Loading
                showEmpty -> ListUiState.Error(emptyState)
                refreshState is LoadState.Error -> ListUiState.Error(errorState)
                else -> ListUiState.Content(Unit)
            }
        }
    }
}
