/*
 * Holds the state of the downloaded-issues screen: stored issues paged ten at a time, each paired
 * with whether its id is in the current selection, plus the selection-mode flag, UI state and the
 * empty and error presentations. The selection lives in a replaying shared flow, and every
 * emission into it makes combine remap each issue's selected flag, e.g. selection {"a"} marks
 * issue "a" selected and "b" not. Button handlers toggle selection mode or launch the delete and
 * analytics actions in the view model scope.
 */
package app.downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import repository.Analytics2
import app.di.NewspaperSettings
import app.analytics3.ErrorMessage as BusinessError
import app.newspaper.NewspaperListItem
import app.newspaper.SelectableNewspaperItem
import app.reader2.Event
import app.ui.ListUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.model.Newspaper

class DownloadsOverviewViewModel(
    val newspaperReader: NewspaperSettings,
    val analytics: Analytics2
) : ViewModel() {

    // Define the different error states used.
    val errorState = BusinessError.ListError(
        R.drawable.ic_warning,
        R.string.generic_error,
        R.string.check_connection,
        R.string.retry,
        null
    )
    val emptyState = BusinessError.ListError(
        R.drawable.ic_newspaper_download,
        R.string.empty_newspaper_downloads_title,
        R.string.empty_newspaper_downloads_body,
        null,
        null
    )

    // Manage the selection state.
    val selectedIds = MutableSharedFlow<Set<String>>(replay = 1).apply { tryEmit(HashSet()) }
    /**
     * Emits the selection size, e.g. 2 for {"a","b"}; selectedIds starts with an empty set, so the
     * count starts at 0 and first() or replayCache.first() always find a value.
     */
    val selectedCount = selectedIds.map { it.size }.asLiveData()

    // Combine the cached pages of downloaded issues with the current selection.
    val newspapers = combine(newspaperReader.getNewspapersPage(10).cachedIn(viewModelScope), selectedIds) { data, selectedIds ->
        data.map { issue ->
            SelectableNewspaperItem(
                NewspaperListItem.PreviewItem(Newspaper(issue.id, issue.thumbnailUrl, issue.publicationDate, "")),
                selectedIds.contains(issue.id)
            )
        }
    }.asLiveData()

    // Define state, selection mode, and newspaper data.
    val mutableUiState = MutableLiveData<ListUiState<*>>()
    val uiState = mutableUiState as LiveData<ListUiState<*>>

    val mutableSelectionMode = MutableLiveData(false)
    val selectionMode = mutableSelectionMode as LiveData<Boolean>

    val mutableNewspapers = MutableLiveData<Event<Newspaper>>()
    val newspapersData = mutableNewspapers as LiveData<Event<Newspaper>>

    /**
     * Every toggle, on or off, resets the selection to an empty set, so entering selection mode
     * never shows earlier picks.
     */
    fun setSelectionMode(enabled: Boolean) {
        mutableSelectionMode.value = enabled
        selectedIds.tryEmit(HashSet())
    }

    fun onSelectClicked() = setSelectionMode(true)

    fun onCancelSelectionClicked() = setSelectionMode(false)

    fun onDeleteSelectionClicked() {
        // Runs the delete action, which does nothing unless selection mode is on, then cancels the
        // selected downloads and leaves selection mode.
        viewModelScope.launch { DeleteSelectedIssuesAction(this@DownloadsOverviewViewModel)() }
    }

    fun trackScreenView() {
        viewModelScope.launch { TrackDownloadsScreenViewCoroutine(this@DownloadsOverviewViewModel)() }
    }

    /**
     * Rebuilds the list from the stored downloads, with the current selection.
     */
    fun load() {
        // Re-emits the latest selection unchanged; a shared flow does not skip equal values, so
        // combine maps the current page again.
        selectedIds.tryEmit(selectedIds.replayCache.first())
    }
}
