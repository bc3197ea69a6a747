/*
 * A WebView that only shows ads: it enables JavaScript and DOM storage, sets a custom user agent,
 * sends link clicks to AdWebViewClient and draws on a transparent background. Callers must use
 * loadAd, which builds the delivery URL from the ad's category and tracking flag, because every
 * ordinary load method throws.
 */
package app.ads

import nl.rd.api.Hosts

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import app.feed.FeedItem
import nl.rd.app.R

class AdWebView(context: Context) : WebView(context) {

    init {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            val appName = resources.getString(R.string.app_name)
            userAgentString =
                "$appName/1.8.0 (nl.rd.app; build:35; Android ${Build.VERSION.RELEASE}; Sdk:${Build.VERSION.SDK_INT}; Manufacturer:${Build.MANUFACTURER}; Model: ${Build.MODEL}) OkHttp/4.11.0"
        }
        webViewClient = AdWebViewClient()
        setBackgroundColor(Color.TRANSPARENT)
    }

    fun loadAd(ad: FeedItem.AdvertisementItem) {
        val lastAd = getTag(R.id.tag_ad)
        // The last loaded ad is kept in a view tag, so asking again for an ad equal by == does
        // nothing.
        if (lastAd == ad) return

        val url =
            Uri.parse(Hosts.url("https://ads.example/api/")).buildUpon()
                .appendPath("deliver-app")
                .also {
                    val type = ad.type
                    AdTracker.checkType(type)
                    AdTracker.resolveType(type)
                }.appendQueryParameter("size", "300x250")
                .appendQueryParameter("category", ad.category)
                .appendQueryParameter("cookie", ad.trackingEnabled.toString())
                .build().toString()

        // Calls WebView's own loadUrl, since this class's override throws.
        super.loadUrl(url)
        // The tag is set only after the load is requested, so the skip check matches only ads that
        // were actually requested.
        setTag(R.id.tag_ad, ad)
    }

    override fun loadUrl(url: String) {
        throw UnsupportedOperationException("Call loadAd()")
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        throw UnsupportedOperationException("Call loadAd()")
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        throw UnsupportedOperationException("Call loadAd()")
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?,
    ) {
        throw UnsupportedOperationException("Call loadAd()")
    }
}
