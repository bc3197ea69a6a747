package binder

import android.view.View
import androidx.core.view.isVisible
import ui.binding.TeaserMultiArticleRowItemBinding

/**
 * Run once before a multi-teaser row draws: a small row's description that would end below the
 * teaser is hidden rather than cut off.
 */
class ItemPreDrawAction(private val itemView: View, private val itemBinding: TeaserMultiArticleRowItemBinding) : Runnable {
    override fun run() {
        val description = itemBinding.description
        // root.top places the description in itemView's coordinates. This only hides it and never
        // shows it again.
        if (description.isVisible && itemBinding.root.top + description.bottom > itemView.height) {
            description.isVisible = false
        }
    }
}
