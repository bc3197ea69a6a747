package app.downloads

import androidx.core.view.isVisible
import nl.rd.ui.downloads.DownloadsOverviewFragment

class ToolbarVisibilityHandler(private val fragment: DownloadsOverviewFragment) : (Boolean) -> Unit {

    /**
     * Switches between the normal and the contextual toolbar when selection mode toggles.
     */
    override fun invoke(selectionModeVisible: Boolean) = fragment.binding.run {
        // Toggle the visibility of the toolbars.
        toolbar.isVisible = !selectionModeVisible
        contextualToolbar.isVisible = selectionModeVisible

        // Provide the selection mode state to the adapter.
        fragment.adapter.selectionMode = NewspaperPreviewAdapter.PreviewSelectionState.SelectionMode(selectionModeVisible)
        // Passing the mode as payload lets every cell update only its selection affordance instead
        // of rebinding images.
        fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount, fragment.adapter.selectionMode)
    }
}
