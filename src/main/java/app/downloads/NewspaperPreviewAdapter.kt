/*
 * Binds paged, selectable issue previews to cells, loading each thumbnail with Coil and forwarding
 * taps as the issue's Newspaper. Selection changes can arrive as payloads that touch only the
 * selection views of a cell; anything else falls back to a full bind, which also reads the
 * adapter-wide selection mode.
 */
package app.downloads

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.extension.formatDayLabel
import app.extension.formatDayMonth
import app.newspaper.SelectableNewspaperItem
import app.viewholder.SelectableNewspaperViewHolder
import coil.imageLoader
import coil.request.ImageRequest
import nl.rd.app.R
import nl.rd.model.Newspaper
import ui.binding.SelectableNewspaperPreviewItemBinding

class NewspaperPreviewAdapter(
    private val onActionTriggered: (Newspaper) -> Unit
) : PagingDataAdapter<SelectableNewspaperItem, SelectableNewspaperViewHolder>(SelectableNewspaperItem.DIFF_CALLBACK) {

    /**
     * Read on each full bind; ToolbarVisibilityHandler replaces it and also passes it as a payload
     * to rebind every cell.
     */
    var selectionMode: PreviewSelectionState.SelectionMode = PreviewSelectionState.SelectionMode(false)

    // Payloads for partial updates of the selection state of a cell.
    sealed class PreviewSelectionState {

        data class SelectionMode(val isAllowed: Boolean) : PreviewSelectionState()

        data class Selection(val isSelected: Boolean) : PreviewSelectionState()
    }

    override fun onBindViewHolder(holder: SelectableNewspaperViewHolder, position: Int) {
        // getItem returns null for unloaded placeholders, in which case the cell is left unbound.
        getItem(position)?.let { item ->
            val isAllowed = selectionMode.isAllowed
            val newspaper = item.item.newspaper
            holder.binding.run {
                // Load the thumbnail.
                val imageLoader = image.context.imageLoader
                val request = ImageRequest.Builder(image.context)
                    .data(newspaper.thumbnailUrl)
                    .target(image)
                    .crossfade(true)
                    .placeholder(R.drawable.newspaper_placeholder)
                    .build()
                // The load runs asynchronously into the view; the placeholder shows until it
                // completes.
                imageLoader.enqueue(request)
                date.text = newspaper.publicationDate.formatDayMonth()
                day.text = newspaper.publicationDate.formatDayLabel(root.context)
                // Taps pass the bound Newspaper to the callback whatever the selection mode.
                root.setOnClickListener { onActionTriggered(newspaper) }
            }
            holder.setSelectionAllowed(isAllowed)
            holder.setSelected(item.isSelected)
        }
    }

    override fun onBindViewHolder(holder: SelectableNewspaperViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is inspected; a non-state payload or none gives a full bind.
        val payload = payloads.firstOrNull() as? PreviewSelectionState
        if (payload != null) {
            // Undergo partial cell changes.
            when (payload) {
                is PreviewSelectionState.SelectionMode -> {
                    holder.setSelectionAllowed(payload.isAllowed)
                }
                is PreviewSelectionState.Selection -> {
                    holder.setSelected(payload.isSelected)
                }
            }
        } else {
            // Perform an entire binding.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableNewspaperViewHolder =
        SelectableNewspaperViewHolder(
            SelectableNewspaperPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    /**
     * One constant view type, so every cell uses the same layout.
     */
    override fun getItemViewType(position: Int) = 1
}
