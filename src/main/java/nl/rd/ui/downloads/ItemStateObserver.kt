package nl.rd.ui.downloads

import app.ui.ListUiState as ScreenState
import app.downloads.NewspaperPreviewAdapter
import androidx.paging.LoadState as PagingLoadState
import androidx.paging.CombinedLoadStates as PagingLoadStates

internal class ItemStateObserver(
    private val fragment: DownloadsOverviewFragment,
    private val adapter: NewspaperPreviewAdapter,
) : Function1<PagingLoadStates, Unit> {
    override fun invoke(viewState: PagingLoadStates) {
        val viewModel = fragment.viewModel
        val itemCount = adapter.itemCount
        val refresh = viewState.source.refresh
        // Empty only when the refresh has finished, appending reached the end and no items exist.
        // During the first load the count is also 0, but refresh is Loading, so that case does not
        // count as empty.
        val showEmptyState =
            refresh is PagingLoadState.NotLoading && viewState.append.endOfPaginationReached &&
                itemCount < 1

        // The content of the screen is based on: app state, app data state. The app state has
        // 3 properties: loading, loaded, and error, while the app data state is a list of
        // newspapers that can be empty or contain items. Therefore the following table shows the
        // 6 possible combinations:
        //
        //      | App State      | App Data                            | Screen State
        // -----+----------------+-------------------------------------+-------------------------------
        // (a)  | loading        | empty newspapers                    | loading
        // (b)  | loading        | filled newspapers                   | loading
        // (c)  | error          | empty newspapers                    | screen with error
        // (d)  | error          | filled newspapers                   | screen with error
        // (e)  | loaded         | empty newspapers                    | screen with no newspapers message
        // (f)  | loaded         | filled newspapers                   | screen with the newspapers
        val state: ScreenState<*> = when {
            // Order matters: loading wins over every other state, rows (a) and (b).
            refresh is PagingLoadState.Loading -> ScreenState.Loading
            // The empty case is reported as an Error carrying emptyState, so the error container
            // shows the no-newspapers message, row (e). It is checked before refresh errors.
            showEmptyState -> ScreenState.Error(viewModel.emptyState)
            // Rows (c) and (d) apply whether or not items are present.
            refresh is PagingLoadState.Error -> ScreenState.Error(viewModel.errorState)
            else -> ScreenState.Content(Unit)
        }
        viewModel.mutableUiState.value = state
    }
}
