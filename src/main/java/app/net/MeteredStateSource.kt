/*
 * Exposes whether the network is metered as a StateFlow, plus a readiness wait.
 */
package app.net

import kotlinx.coroutines.flow.StateFlow

interface MeteredStateSource {
    fun getMeteredFlow(): StateFlow<Boolean>
    fun awaitReady()
}
