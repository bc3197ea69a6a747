package app.ads

import app.feed.FeedItem

/**
 * Implementations may hand back the same view for repeated calls with one ad id.
 */
public interface AdViewFactory {

    /**
     * Gets or creates an ad webview using the id of [ad] as the unique identifier.
     */
    fun createAdView(ad: FeedItem.AdvertisementItem): AdWebView
}
