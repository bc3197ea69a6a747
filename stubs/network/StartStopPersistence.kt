// Stand-in for the Content Insights SDK (article read-time tracking), which no registry serves;
// imported under the renamed package network. Where the SDK keeps its pending pings.
package network

import android.content.Context

class StartStopPersistence(context: Context)
