/*
 * Binds a spotlight preview card to its download state the same way as the plain preview holder,
 * but builds the spoken description from the large button's text followed by the label's text. The
 * root is cast to ConstraintLayout for both the base class and the lazily bound CardStateBinding,
 * so the layout's root must be a ConstraintLayout or these casts throw.
 */
package nl.rd.ui.newspaper.items

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.reader3.DownloadState
import app.newspaper.NewspaperListItem
import nl.rd.app.R
import ui.binding.CardStateBinding
import ui.binding.NewspaperSpotlightPreviewItemBinding as FontScaleBinding

class NewspaperSpotlightPreviewViewHolder(val binding: FontScaleBinding) :
    DownloadableViewHolder<NewspaperListItem.SpotlightItem>(binding.root as ConstraintLayout) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    private val downloadingBinding by lazy {
        CardStateBinding.bind(binding.root as ConstraintLayout)
    }

    override fun bind(downloadState: DownloadState?) {
        val stringRes = when (downloadState) {
            is DownloadState.Completed -> R.string.read_newspaper_from
            is DownloadState.Downloading -> R.string.cancel_download_newspaper_from
            else -> R.string.download_newspaper_from
        }
        (binding.root as ConstraintLayout).contentDescription = itemView.context.getString(
            stringRes,
            "${(binding.largeButton as TextView).text} ${binding.label.text}"
        )
        updateDownloadState(downloadingBinding, downloadState)
    }
}
