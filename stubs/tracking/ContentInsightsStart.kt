// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package tracking. The start ping of an article read.
package tracking

import endpoint.Endpoint
import network.ContentInsightsApi

class ContentInsightsStart(
    private val url: String,
    private val asset: String,
    private val contentInsightsId: String,
    private val endpoint: Endpoint,
    private val api: ContentInsightsApi,
) {
    /**
     * In this stub, send only records the ping in api.pings.
     */
    fun send() {
        api.pings.add(endpoint.url + " " + asset)
    }
}
