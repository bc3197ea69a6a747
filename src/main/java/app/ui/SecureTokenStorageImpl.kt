/*
 * Persists one token string in SharedPreferences and publishes it as a flow. Disk work runs on the
 * injected dispatcher; saves and clears commit synchronously before pushing the value into a
 * shared flow, so collectors first read the stored token, then receive updates.
 */
package app.ui

import android.content.SharedPreferences
import androidx.core.content.edit
import app.domain.TokenStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class SecureTokenStorageImpl(
    private val prefs: SharedPreferences,
    private val ioDispatcher: CoroutineDispatcher,
) : TokenStore {
    /**
     * Replay of one hands a new collector the last pushed value right after the stored read;
     * distinctUntilChanged drops it when equal.
     */
    private val tokenEvents = MutableSharedFlow<String?>(replay = 1)

    // Emits the stored token first, then every later change.
    override fun getTokenFlow(): Flow<String?> = tokenEvents.onStart {
        val storedToken = withContext(ioDispatcher) {
            prefs.getString(TOKEN_KEY, null as String?)
        }
        emit(storedToken)
    }.distinctUntilChanged()

    override suspend fun saveToken(token: String) {
        withContext(ioDispatcher) {
            prefs.edit(commit = true) { putString(TOKEN_KEY, token) }
        }
        tokenEvents.emit(token)
    }

    override suspend fun clearToken() {
        withContext(ioDispatcher) { prefs.edit(commit = true) { remove(TOKEN_KEY) } }
        tokenEvents.emit(null)
    }

    private companion object {
        private const val TOKEN_KEY = "preference_user_token"
    }
}
