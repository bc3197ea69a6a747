/*
 * A lifecycle view holder that shows a single web view for its data, which must be set before
 * start because it is lateinit. On start, it obtains a view from viewFactory, detaches that view
 * from any earlier parent, binds the data, and adds the view to the container. The view is
 * centered at the data's width and height, or fills the container when either is null. On destroy,
 * the container is emptied.
 */
package nl.selsaren.newspaperreader.ui.common.singlecontentweb

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import databinding.ItemSingleWebviewBinding as SingleContentWebBinding
import nl.selsaren.newspaperreader.ui.common.LifecycleViewHolder
import app.newspaper2.WebData as SingleContentData
import webcontent.SingleContentWebView

class SingleContentWebViewHolder(
    private val binding: SingleContentWebBinding,
    private val viewFactory: (data: SingleContentData) -> SingleContentWebView
) : LifecycleViewHolder(binding.root) {
    lateinit var data: SingleContentData

    override fun start() {
        super.start()

        viewFactory(data)
            .apply {
                // First remove from the old parent, then bind
                (parent as? ViewGroup)?.removeView(this)
                bind(data)
            }
            .let { view ->
                with(data) {
                    // The null check does not smart-cast these properties, hence the !! on each.
                    val params = if (height != null && width != null) {
                        FrameLayout.LayoutParams(
                            width!!,
                            height!!,
                            Gravity.CENTER
                        )
                    } else {
                        FrameLayout.LayoutParams(
                            MATCH_PARENT,
                            MATCH_PARENT
                        )
                    }

                    binding.container.addView(view, params)
                }
            }
    }

    override fun destroy() {
        super.destroy()
        binding.container.removeAllViews()
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
