package tracker

/**
 * Reports the app install to the attribution SDK.
 */
interface InstallTracker {
    fun trackInstallEvent()
}
