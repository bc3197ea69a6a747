/*
 * Holder that loads nothing: bind and recycle are empty, getImageView returns null and no click
 * listener is registered.
 */
package renverex

import android.view.View
import android.widget.ImageView
import app.newspaper2.IssuePage
import app.newspaper2.PagePosition

class PlaceholderPageViewHolder(view: View, onPageAction: (index: Int, page: IssuePage, pagePosition: PagePosition) -> Unit) : PageViewHolder<IssuePage>(view, onPageAction) {

    private val imageView: ImageView? = null

    override fun bind(issuePage: IssuePage) {
    }

    override fun getImageView(): ImageView? {
        return imageView
    }

    override fun recycle() {
    }

}
