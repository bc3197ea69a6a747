package app.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DeleteSelectedIssuesAction(private val viewModel: DownloadsOverviewViewModel) {

    /**
     * Suspends until the replayed selection is read, then launches deletion in the view model
     * scope so it outlives the caller.
     */
    suspend operator fun invoke() {
        // Only proceed if the selection mode is enabled.
        if (viewModel.selectionMode.value == false) return

        // Get the current selection.
        val identifiers = viewModel.selectedIds.first()

        // Delete the selected issues and leave the selection mode.
        viewModel.viewModelScope.launch {
            // Clearing selection mode afterwards also empties the selected ids.
            viewModel.newspaperReader.cancelDownloads(identifiers)
            viewModel.setSelectionMode(false)
        }
    }
}
