package app.domain

import kotlinx.coroutines.flow.Flow

/**
 * tokenFlow emits null when no token is stored, including after clearToken.
 */
interface TokenStore {
    val tokenFlow: Flow<String?>

    suspend fun saveToken(token: String)
    suspend fun clearToken()
}
