/*
 * Keeps the user's authorizations in memory and fetches them from the API only when nothing is
 * cached or a refresh is forced. Calls pass one at a time through a mutex, so concurrent callers
 * wait and then reuse the value the first one stored.
 */
package app.repository

import app.error.mapException
import app.extension.suspendRunCatching
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.rd.api.UserDataApi
import nl.rd.api.dto.DtoAuthorizationsWrapper

/**
 * User authorization cache repository
 * Responsible for proper caching and refreshing for user authorizations received from the API.
 */
class UserAuthorizationRefresher(
    private val userApi: UserDataApi
) {
    private val mutex = Mutex()
    internal var cachedAuthorizations: DtoAuthorizationsWrapper? = null

    suspend fun getAuthorizations(userAccessToken: String, forceRefresh: Boolean = false) =
        mutex.withLock {
            getAuthorizationsLocal(userAccessToken, forceRefresh)
        }

    private suspend fun getAuthorizationsLocal(
        userAccessToken: String,
        forceRefresh: Boolean = false
    ) = suspendRunCatching("An error occurred while loading the user authorizations") {
        cachedAuthorizations
            ?.takeUnless { forceRefresh }
            ?: run {
                // The cache is written only after a fetch returns, so a failed fetch leaves the
                // previous value in place.
                userApi.getAuthorizations(userAccessToken).also { res -> cachedAuthorizations = res }
            }
    }.recoverCatching { throw mapException(it) }
}
