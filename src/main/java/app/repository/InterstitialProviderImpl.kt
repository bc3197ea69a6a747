/*
 * Fetches interstitial entries from the API and turns each into an Interstitial that keeps the
 * entry's index and gets a URL for the deliver-interstitial endpoint, with cookie=false and the
 * index as the page query parameter.
 */
package app.repository

import nl.rd.api.Hosts

import androidx.core.net.toUri
import app.contract.ItemSource
import app.reader3.Interstitial
import nl.rd.api.InterstitialApi

/**
 * Implementation of [ItemSource] that fetches [Interstitial] items using the [InterstitialApi].
 */
class InterstitialProviderImpl(
    private val interstitialApi: InterstitialApi
) : ItemSource {

    override suspend fun fetchItems(): Result<List<Interstitial>> {
        // runCatching turns any exception from the API call or URL building into a failed Result
        // instead of throwing.
        return runCatching {
            val response = interstitialApi.getInterstitial()
            response.data.map { interstitial ->
                val parsedUrl = Hosts.url("https://adverteren.newspaper.example/api/").toUri().buildUpon()
                    .appendPath("deliver-interstitial")
                    .appendQueryParameter("cookie", "false")
                    .appendQueryParameter("page", interstitial.index.toString())
                    .toString()
                Interstitial(pageIndex = interstitial.index, contentUrl = parsedUrl)
            }
        }
    }
}
