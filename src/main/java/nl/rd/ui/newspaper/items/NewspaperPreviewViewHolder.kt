/*
 * Binds a newspaper preview card to its download state. bind picks an accessibility string by
 * state, fills it with the card's date and day text, then hands the state to the shared
 * updateDownloadState. The CardStateBinding it passes is bound to this card's root on the first
 * bind and reused afterwards.
 */
package nl.rd.ui.newspaper.items

import app.reader3.DownloadState
import app.newspaper.NewspaperListItem
import nl.rd.app.R
import ui.binding.CardStateBinding
import ui.binding.NewspaperPreviewItemBinding as NewspaperPreviewBinding

class NewspaperPreviewViewHolder(val binding: NewspaperPreviewBinding) :
    DownloadableViewHolder<NewspaperListItem.PreviewItem>(binding.root) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    private val downloadingBinding by lazy { CardStateBinding.bind(binding.root) }

    override fun bind(downloadState: DownloadState?) {
        // Completed offers reading, Downloading offers canceling, and any other state, including
        // null, offers downloading.
        val stringRes = when (downloadState) {
            is DownloadState.Completed -> R.string.read_newspaper_from
            is DownloadState.Downloading -> R.string.cancel_download_newspaper_from
            else -> R.string.download_newspaper_from
        }
        // This reads the current date and day text, so they must already be set for this item
        // before bind is called.
        binding.root.contentDescription = itemView.context.getString(
            stringRes,
            "${binding.date.text} ${binding.day.text}"
        )
        updateDownloadState(downloadingBinding, downloadState)
    }
}
