/*
 * Turns each ListUiState into view visibility on the fragment's binding: Loading turns the refresh
 * spinner on, Error hides the list container and shows the error view, and the recycler view shows
 * only for Content.
 */
package newspaper.overview

import androidx.core.view.isVisible
import kotlin.jvm.internal.Lambda

import app.newspaper.StatefulNewspaperItem

import nl.rd.ui.newspaper.NewspaperOverviewFragment

import app.ui.ListUiState

internal class LoadingStateObserver(
    private val fragment: NewspaperOverviewFragment
) : Lambda<Unit>(1),
    Function1<ListUiState<*>, Unit> {

    override fun invoke(state: ListUiState<*>) {
        fragment.binding.apply {
            listContainer.isRefreshing = state is ListUiState.Loading
            val isError = state is ListUiState.Error
            listContainer.isVisible = !isError
            errorContainer.root.isVisible = isError
            newspaperRecyclerView.isVisible = state is ListUiState.Content
        }
    }
}
