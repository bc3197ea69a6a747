// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package tracking. The SDK's settings and its current trackers.
package tracking

import common.Size
import endpoint.Endpoint
import network.ContentInsightsApi

class ContentInsightsConfig(
    val contentInsightsId: String,
    val size: Size,
    val api: ContentInsightsApi,
    val startEndpoint: Endpoint,
    val stopEndpoint: Endpoint,
) {
    var startTracker: ContentInsightsStart? = null
    var stopTracker: ContentInsightsStop? = null

    fun stopTracking() {
        startTracker = null
        stopTracker = null
    }
}
