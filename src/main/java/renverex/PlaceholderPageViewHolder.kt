package renverex

import android.view.View
import android.widget.ImageView
import app.newspaper2.IssuePage
import app.newspaper2.PagePosition

class PlaceholderPageViewHolder(view: View, onPageAction: (index: Int, page: IssuePage.Placeholder, pagePosition: PagePosition) -> Unit) : PageViewHolder<IssuePage.Placeholder>(view, onPageAction) {

    /**
     * Always null, so getImageView returns null for placeholders and callers must handle that.
     */
    private val imageView: ImageView? = null

    /**
     * Placeholders load nothing, so there is no request to bind or dispose.
     */
    override fun bind(issuePage: IssuePage.Placeholder) {
    }

    override fun getImageView(): ImageView? {
        return imageView
    }

    override fun recycle() {
    }

}
