/*
 * Base holder for newspaper page views. Subclasses bind a page's image, release it on recycle and
 * expose their image view, and clicks go to the shared callback with the adapter position.
 */
package renverex

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.newspaper2.IssuePage
import app.newspaper2.PagePosition

abstract class PageViewHolder<T : IssuePage>(view: View, val onPageAction: (index: Int, page: T, pagePosition: PagePosition) -> Unit) : RecyclerView.ViewHolder(view) {
    /**
     * dispatchClick reads this, so it must be assigned before any click, because lateinit throws
     * on an early read.
     */
    lateinit var page: T

    abstract fun bind(issuePage: T)

    abstract fun recycle()

    abstract fun getImageView(): ImageView?

    fun dispatchClick(position: PagePosition) {
        // This is RecyclerView.NO_POSITION (-1) when the holder is not bound, and it is passed on
        // unchecked.
        val index = bindingAdapterPosition
        onPageAction(index, page, position)
    }
}
