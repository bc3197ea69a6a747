// Stand-in for the Facebook SDK's fetched app settings (FetchedAppSettingsManager), imported under the renamed
// package sdk. Nothing is fetched, so there are no settings for any app id.
package sdk

object AppSettingsManager {
    class AppSettings(val eventSettings: String?)

    fun querySettings(appId: String?, force: Boolean): AppSettings? = null
}
