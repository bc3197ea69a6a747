/*
 * Handles a tap on a newspaper preview. In selection mode it toggles that issue's id in the
 * selected set; otherwise it publishes a one-shot open event.
 */
package nl.rd.ui.downloads

import app.reader2.Event
import app.downloads.DownloadsOverviewViewModel
import nl.rd.model.Newspaper

internal class NewspaperActionFunction(private val viewModel: DownloadsOverviewViewModel) : Function1<Newspaper, Unit> {
    override fun invoke(newspaper: Newspaper) {
        // A null mode counts as off. Example: with {1, 2} selected, tapping 2 emits {1} and
        // tapping 3 emits {1, 2, 3}.
        if (viewModel.mutableSelectionMode.value == true) {
            val selectedIds = viewModel.selectedIds.replayCache.flatten().toMutableSet()
            val newspaperId = newspaper.id
            if (!selectedIds.remove(newspaperId)) {
                selectedIds += newspaperId
            }
            viewModel.selectedIds.tryEmit(selectedIds)
        } else {
            viewModel.mutableNewspapers.value = Event(newspaper)
        }
    }
}
