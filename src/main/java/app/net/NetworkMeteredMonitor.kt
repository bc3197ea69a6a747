/*
 * Tracks whether the connection should count as metered. The value starts from the active
 * network's metered flag, and Wi-Fi callbacks registered at construction then change it.
 */
package app.net

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkMeteredMonitor(
    connectivityManager: ConnectivityManager,
) : ConnectivityManager.NetworkCallback(), MeteredStateSource {
    private val metered = MutableStateFlow(connectivityManager.isActiveNetworkMetered)
    private val meteredFlow: StateFlow<Boolean> = metered

    override fun getMeteredFlow(): StateFlow<Boolean> = meteredFlow

    /**
     * Runs after metered is initialized, because property initializers above run first, and a
     * callback may write to metered.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(), this
        )
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Any Wi-Fi network becoming available marks the state unmetered, whatever that network's
        // own capabilities are.
        metered.value = false
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        metered.value = true
    }

    override fun awaitReady() {
    }
}
