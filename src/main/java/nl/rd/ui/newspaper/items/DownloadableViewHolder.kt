/*
 * Turns a download state into the visibility and label of a card's state overlay. Subclass holders
 * implement bind and pass their own CardStateBinding and the state to updateDownloadState, which
 * picks one of four local helpers. Each helper sets all six overlay views and the label, so a
 * recycled holder keeps nothing from the state it showed before.
 */
package nl.rd.ui.newspaper.items

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.reader3.DownloadState
import nl.rd.app.R
import ui.binding.CardStateBinding
import nl.rd.ui.common.adapter.LifecycleViewHolder

abstract class DownloadableViewHolder<NewspaperItem>(groupView: ConstraintLayout) :
    LifecycleViewHolder(groupView) {

    /**
     * A null state means no download is known; updateDownloadState shows it the same way as
     * Canceled.
     */
    abstract fun bind(downloadState: DownloadState?)

    companion object {
        fun updateDownloadState(binding: CardStateBinding, status: DownloadState?) {
            fun showDownloading(progress: Int) {
                binding.stateBackground.visibility = View.VISIBLE
                binding.stateAnchor.visibility = View.VISIBLE
                binding.stateDownloading.visibility = View.VISIBLE
                binding.stateDownloadingProgress.visibility = View.VISIBLE
                // Takes the percent from DownloadState.Downloading unchanged, so a value of 40
                // sets the bar's progress to 40.
                binding.stateDownloadingProgress.progress = progress
                binding.label.setText(R.string.newspaper_downloading)

                binding.stateDownload.visibility = View.GONE
                binding.stateFailed.visibility = View.GONE
            }

            fun showDownloaded() {
                // INVISIBLE rather than GONE keeps the space these two views take in the layout
                // while hiding them.
                binding.stateAnchor.visibility = View.INVISIBLE
                binding.stateBackground.visibility = View.INVISIBLE

                binding.stateDownload.visibility = View.GONE
                binding.stateDownloading.visibility = View.GONE
                binding.stateDownloadingProgress.visibility = View.GONE
                binding.stateFailed.visibility = View.GONE
                binding.label.text = ""
            }

            fun showFailed() {
                binding.stateBackground.visibility = View.VISIBLE
                binding.stateAnchor.visibility = View.VISIBLE
                binding.stateFailed.visibility = View.VISIBLE
                binding.label.setText(R.string.newspaper_failed)

                binding.stateDownload.visibility = View.GONE
                binding.stateDownloading.visibility = View.GONE
                binding.stateDownloadingProgress.visibility = View.GONE
            }

            fun showNotDownloaded() {
                binding.stateBackground.visibility = View.INVISIBLE
                // Only the background is hidden here, while downloading and failed show both the
                // anchor and the background.
                binding.stateAnchor.visibility = View.VISIBLE
                binding.stateDownload.visibility = View.VISIBLE
                binding.label.text = ""

                binding.stateFailed.visibility = View.GONE
                binding.stateDownloading.visibility = View.GONE
                binding.stateDownloadingProgress.visibility = View.GONE
            }

            // Canceled and null share the not-downloaded look, so a canceled download offers the
            // download button again.
            when (status) {
                is DownloadState.Downloading -> showDownloading(status.percent)
                is DownloadState.Completed -> showDownloaded()
                is DownloadState.Failed -> showFailed()
                is DownloadState.Canceled, null -> showNotDownloaded()
            }
        }
    }

}
