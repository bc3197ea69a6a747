// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package network. Pings are kept in memory here, never sent.
package network

import util.MathUtils

class ContentInsightsApi(persistence: StartStopPersistence, utils: MathUtils) {
    val pings = mutableListOf<String>()
}
