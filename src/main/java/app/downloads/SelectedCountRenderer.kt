package app.downloads

import nl.rd.app.R
import nl.rd.ui.downloads.DownloadsOverviewFragment

/**
 * Shows the selected count; with zero items the label is dimmed to 0.4 alpha and deletion is
 * disabled.
 */
class SelectedCountRenderer(private val fragment: DownloadsOverviewFragment) : (Int) -> Unit {

    override fun invoke(count: Int) = fragment.binding.run {

        // Update the alpha.
        selectedCount.alpha = if (count == 0) 0.4f else 1f

        // Only enable deletion if at least one thing is selected.
        contextualToolbar.menu.findItem(R.id.delete).isEnabled = count > 0

        // Update the selected count text.
        selectedCount.text = fragment.requireContext().getString(R.string.selected_item, count)
    }
}
