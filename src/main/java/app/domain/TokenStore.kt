package app.domain

import kotlinx.coroutines.flow.Flow

/**
 * getTokenFlow emits null when no token is stored, including after clearToken.
 */
interface TokenStore {
    fun getTokenFlow(): Flow<String?>

    suspend fun saveToken(token: String)
    suspend fun clearToken()
}
