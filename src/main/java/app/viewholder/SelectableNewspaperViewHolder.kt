package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import ui.binding.SelectableNewspaperPreviewItemBinding

/**
 * A downloaded issue's cell in the downloads list; selection mode and selection are shown through
 * the cell's activated and selected view states.
 */
class SelectableNewspaperViewHolder(val binding: SelectableNewspaperPreviewItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Activated marks selection mode in the cell's state drawables; it selects nothing.
     */
    fun setSelectionAllowed(isAllowed: Boolean) {
        binding.root.isActivated = isAllowed
    }

    /**
     * Independent of setSelectionAllowed; each state is set on its own.
     */
    fun setSelected(isSelected: Boolean) {
        binding.root.isSelected = isSelected
    }
}
