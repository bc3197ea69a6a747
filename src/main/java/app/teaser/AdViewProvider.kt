/*
 * Builds an ad web view for each advertisement feed item by delegating to the given AdViewFactory.
 */
package app.teaser

import app.ads.AdViewFactory
import app.ads.AdWebView
import app.feed.FeedItem

internal class AdViewProvider(private val adFactory: AdViewFactory) : (FeedItem.AdvertisementItem) -> AdWebView {
    override fun invoke(p1: FeedItem.AdvertisementItem) = adFactory.createAdView(p1)
}
