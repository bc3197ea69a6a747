/*
 * Contract for app settings: four observable flows, one of them nullable, plus suspend getters and
 * setters for auto-download, kept-issue count, notifications and the deletion strategy, all
 * callable only from a coroutine.
 */
package app.settings

import kotlinx.coroutines.flow.Flow as h1_2
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy

interface SettingsRepository {
    val settingsFlow: h1_2<AutoDeletionStrategy>
    val autoDeletionFlow: h1_2<Int>
    val notificationsFlow: h1_2<Boolean>
    val darkModeFlow: h1_2<Boolean?>

    suspend fun setAutoDownloadEnabled(enabled: Boolean)
    suspend fun isAutoDownloadEnabled(): Boolean
    suspend fun setKeepIssueCount(enabled: Int)
    suspend fun setNotificationsEnabled(enabled: Boolean)
    suspend fun getAutoDeletionStrategy(): AutoDeletionStrategy
    suspend fun setAutoDeletionStrategy(strategy: AutoDeletionStrategy)
}
