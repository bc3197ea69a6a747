/*
 * Diff rules for selectable preview rows: rows count as the same item by the wrapped item's id and
 * as unchanged only by full equality.
 */
package app.newspaper

import androidx.recyclerview.widget.DiffUtil
import app.downloads.NewspaperPreviewAdapter

/**
 * [NewspaperListItem.PreviewItem] wrapper that includes whether the [item] is selected.
 */
data class SelectableNewspaperItem(val item: NewspaperListItem.PreviewItem, val isSelected: Boolean) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableNewspaperItem>() {
            override fun getChangePayload(oldItem: SelectableNewspaperItem, newItem: SelectableNewspaperItem): Any? {
                // When selection differs, a Selection payload lets the adapter update just that
                // state; a null payload means a full rebind.
                return if (oldItem.isSelected != newItem.isSelected) {
                    NewspaperPreviewAdapter.PreviewSelectionState.Selection(newItem.isSelected)
                } else {
                    null
                }
            }

            override fun areItemsTheSame(oldItem: SelectableNewspaperItem, newItem: SelectableNewspaperItem) =
                oldItem.item.id == newItem.item.id

            override fun areContentsTheSame(oldItem: SelectableNewspaperItem, newItem: SelectableNewspaperItem) =
                oldItem == newItem
        }
    }
}
