/*
 * Declares access to settings: suspending setters and getters for notifications, offline mode,
 * sync and the auth token, Flows that report changes, and a newspaper list wrapped in Result.
 */
package article.data

import app.reader3.DownloadState
import kotlinx.coroutines.flow.Flow
import nl.rd.model.Newspaper

interface AppPreferences {
    suspend fun setNotificationsEnabled(enabled: Boolean)
    fun observeNotificationsEnabled(): Flow<Boolean>
    fun observeOfflineMode(): Flow<Boolean>
    fun observeFavorites(): Flow<List<DownloadState>>
    suspend fun getAuthToken(): String
    suspend fun isSyncEnabled(): Boolean
    suspend fun setOfflineMode(enabled: Boolean)
    suspend fun getNewspapers(): Result<List<Newspaper>>
}
