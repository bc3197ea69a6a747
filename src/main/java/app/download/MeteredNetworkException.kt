/*
 * Exception whose message always reports WorkManager on a metered network.
 */
package app.download

internal class MeteredNetworkException : Exception("WorkManager running on a metered network") {
    override val message: String
        get() = "WorkManager running on a metered network"
}
