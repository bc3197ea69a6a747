/*
 * Shows a web-view advertisement inside a teaser list row, with the ad attached only while the
 * row's lifecycle is running. bindItem just stores the ad item, and startLifecycle then fetches
 * the view from provideAdView, loads the ad and adds it to the pair's second container.
 * stopLifecycle empties that container again, so bindItem must run before startLifecycle.
 */
package nl.rd.ui.teaser.items

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.dpToPx
import app.ads.AdTracker
import app.ads.AdWebView
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import app.feed.StatefulTeaser
import ui.binding.ViewPairBinding

internal class AdvertisementTeaserViewHolder(
    private val binding: ViewPairBinding,
    private val provideAdView: (FeedItem.AdvertisementItem) -> AdWebView,
) : TeaserListViewHolder(binding.first as FrameLayout) {

    /**
     * Set only by bindItem; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ad: FeedItem.AdvertisementItem

    override fun startLifecycle() {
        super.startLifecycle()

        // Remove the ad from its current parent, if any
        provideAdView(ad).also { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            view.loadAd(ad)

            // AdTracker sizes are in dp and converted to pixels here, and the view is centered in
            // its container at exactly that size.
            val w = AdTracker.adWidth(ad.type).dpToPx
            val h = AdTracker.adHeight(ad.type).dpToPx

            (binding.second as FrameLayout).addView(
                view,
                FrameLayout.LayoutParams(w, h, Gravity.CENTER)
            )
        }
    }

    override fun stopLifecycle() {
        super.stopLifecycle()

        // This is where the WebView will be removed from the UI hierarchy
        (binding.second as FrameLayout).removeAllViews()
    }

    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        // A wrong item type fails fast with IllegalArgumentException instead of showing a broken
        // row.
        require(item is StatefulTeaser)
        val advertisementItem = item.teaser
        require(advertisementItem is FeedItem.AdvertisementItem)
        ad = advertisementItem
    }
}
