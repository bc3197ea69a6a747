// Stand-in for the Facebook SDK's settings object (FacebookSdk), imported under the renamed
// package reports; it keeps the switches on this machine and sends nothing.
package reports

object ReportsPolicy {
    private var autoInit = false
    private var autoLogAppEvents = false
    private var advertiserIdCollection = false
    var fullyInitialized = false

    fun getAppId(): String? = null

    fun setAutoInitEnabled(enabled: Boolean) {
        autoInit = enabled
    }

    fun getAutoInitEnabled() = autoInit

    fun setAutoLogAppEventsEnabled(enabled: Boolean) {
        autoLogAppEvents = enabled
    }

    fun getAutoLogAppEventsEnabled() = autoLogAppEvents

    fun setAdvertiserIdCollectionEnabled(enabled: Boolean) {
        advertiserIdCollection = enabled
    }

    fun getAdvertiserIdCollectionEnabled() = advertiserIdCollection
}
