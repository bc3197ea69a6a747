package app.ads

import android.content.Context
import app.feed.FeedItem

internal class AdViewPool(context: Context) : AdViewFactory {

    // Use app context.
    private val context = context.applicationContext

    /**
     * Keyed by ad.id, so each ad keeps its own view.
     */
    private val adViews = mutableMapOf<Int?, AdWebView>()
    private var spareView: AdWebView? = AdWebView(context)

    override fun createAdView(ad: FeedItem.AdvertisementItem): AdWebView {
        return adViews.getOrPut(ad.id) {
            // Use the spare view as soon as possible.
            val m = spareView?.also { spareView = null }
            m ?: AdWebView(context)
        }
    }
}
