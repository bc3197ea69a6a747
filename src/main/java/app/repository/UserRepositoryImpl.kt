/*
 * Implements the app repository for one signed-in account, covering login, logout, token refresh,
 * bookmarks and paywall flows. The current user is never held in a field. It is derived by
 * combining the persisted user flow with the token flow, so it turns null as soon as either is
 * cleared. Login and sync write the token and user to storage, then merge authorizations from the
 * refresher and save the user again. Bookmarked ids sit in a lazily loaded cache mirrored into a
 * state flow, and both change only through updateBookmarkedIds. Failures surface as
 * BusinessException with numeric codes.
 */
package app.repository

import app.analytics3.SubscriberCode
import app.analytics3.User
import article.data.AppRepository
import app.analytics3.PaywallContent
import app.domain.TokenStore
import app.domain.UserStore
import app.error.toDtoError
import app.extension.suspendRunCatching
import logging.Logger
import app.mapper.toBusinessException
import app.mapper.toPersistence
import app.mapper.withAuthorizations
import app.util.toSingletonList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import nl.rd.api.AccountApi
import nl.rd.api.ContentFlowSource
import nl.rd.api.UserDataApi
import nl.rd.api.dto.DtoAccountInfo
import nl.rd.api.dto.DtoBookmark
import nl.rd.api.dto.DtoBookmarkArticle
import nl.rd.api.dto.DtoLoginInfo
import nl.rd.model.Article
import nl.rd.model.exception.BusinessException
import java.util.Calendar

internal class UserRepositoryImpl(
    private val authApi: AccountApi,
    private val userApi: UserDataApi,
    internal val pianoApi: ContentFlowSource,
    private val tokenStorage: TokenStore,
    private val userStorage: UserStore,
    private val userAuthorizationRefresher: UserAuthorizationRefresher,
) : AppRepository {
    /**
     * Returns the user with authorizations merged in, or a failure holding a BusinessException.
     * Any error in the block, including a missing account or token, first triggers logout. It is
     * then mapped: invalid credentials give code 3, an unverified account gives 2, and anything
     * else is logged and gives 1.
     */
    override suspend fun login(email: String, password: String): Result<User> {
        return suspendRunCatching("Failed to evaluate a suspendRunCatchingBlock. Returning failure Result",) {
            val accounts = authApi.login(DtoLoginInfo(email, password))
            // Only the first returned account is used.
            val dtoUser = accounts.accounts.firstOrNull()
            val token = dtoUser?.token
            if (dtoUser === null || token === null) {
                Logger.error("The login api shouldn't return an empty account array")
                error("The login api shouldn't return an empty account array")
            }

            // The subscription fields start false and empty here; the user is saved again after
            // authorizations are merged below.
            val user = User(
                id = dtoUser.id,
                email = dtoUser.email,
                token = token,
                isWebsiteSubscriber = false,
                isEPaperSubscriber = false,
                isAppSubscriber = false,
                isSequelSubscriber = false,
                subscriberCodes = emptyList(),
                preferences = mutableListOf(),
            )

            // Saving both here makes the user visible to observeState and getCurrentUser before
            // authorizations arrive.
            tokenStorage.saveToken(token)
            userStorage.saveUser(user.toPersistence())

            // true is passed as force, as forceRefreshUserAuthorizations does, and getOrThrow
            // sends a failure to onFailure, which logs out.
            val authorizations = userAuthorizationRefresher
                .getAuthorizations(dtoUser.id, true)
                .getOrThrow()

            user
                .withAuthorizations(authorizations)
                .also { userStorage.saveUser(it.toPersistence()) }
                .also { updateBookmarkedIds(null) }
        }.onFailure {
            // Runs for every failure, including rejected credentials, before the error is mapped
            // to a code.
            logout()
        }.recoverCatching {
            val e = it.toDtoError()
            val businessErrorCode = when {
                e.invalidCredentials -> 3
                e.unverifiedAccount -> 2
                else -> {
                    Logger.error(it, "An error occurred while calling the login api")
                    1
                }
            }

            throw BusinessException(businessErrorCode)
        }
    }

    override suspend fun isLoggedIn(): Boolean {
        // True only while both a persisted user and a token exist, since the combined user flow
        // yields null otherwise.
        return getCurrentUser() !== null
    }

    override suspend fun forceRefreshUserAuthorizations() {
        refreshUserAuthorizations(true)
    }

    override suspend fun logout() {
        tokenStorage.clearToken()
        userStorage.deleteUser()
        userStorage.loadUser()
        // Clearing the refresher's cached authorizations and the bookmark cache keeps neither from
        // carrying over to the next login.
        userAuthorizationRefresher.cachedAuthorizations = null
        updateBookmarkedIds(null)
    }

    override suspend fun clearCache() = logout()

    override suspend fun markAsRead(id: Int): Result<Unit> {
        // Without a signed-in user this fails with BusinessException(5) and makes no API call.
        val user = getCurrentUser() ?: return Result.failure(BusinessException(5))
        return suspendRunCatching("An error occurred while bookmarking an article $id for user ${user.id}", ) {
            val body = DtoBookmark(articleId = id, accountId = user.id)
            userApi.saveBookmark(user.id, id, body)

            // The cached set gets the id added after the server call succeeds rather than being
            // reloaded, so cached {4, 9} plus id 7 gives {4, 7, 9}, which is stored and emitted.
            syncBookmarkedArticleIds()
                .apply { this += id }
                .also { userStorage.saveFavoriteIds(it) }
                .also { updateBookmarkedIds(it) }

            Unit
        }.recoverCatching {
            // A server-side save limit maps to code 6, and any other failure maps to 1.
            throw BusinessException(if (it.toDtoError().saveLimitReached) 6 else 1)
        }
    }

    override suspend fun removeFromHistory(id: Int): Result<Unit> {
        val user = getCurrentUser() ?: return Result.failure(BusinessException(5))
        return suspendRunCatching("An error occurred while deleting a bookmarked article $id for user ${user.id}", ) {
            userApi.deleteBookmark(user.id, id)

            // Removing an id not in the set leaves it unchanged, but the set is still stored and
            // emitted.
            syncBookmarkedArticleIds()
                .apply { this -= id }
                .also { userStorage.saveFavoriteIds(it) }
                .also { updateBookmarkedIds(it) }

            Unit
        }.recoverCatching {
            throw it.toBusinessException()
        }
    }

    /**
     * Falls back to the stored favorite ids when the request fails. A missing user yields an empty
     * set without calling the API.
     */
    private suspend fun getBookmarkedArticleIds(): Set<Int> {
        return suspendRunCatching("An error occurred while loading the bookmarked articles") {
            val user = getCurrentUser() ?: return@suspendRunCatching emptySet()
            userApi.getBookmarkArticles(user.id).articles
                .map(DtoBookmarkArticle::id)
                .toSet()
                .also { userStorage.saveFavoriteIds(it) }
        }.getOrDefault(userStorage.getFavoriteIds())
    }

    override fun observeState(): Flow<User?> {
        return user
    }

    private val bookmarkedArticleIdsState = MutableStateFlow<Set<Int>>(emptySet())
    /**
     * When a collector starts, onStart loads the ids if they are not cached yet, and the state
     * flow then replays the latest set.
     */
    private val bookmarkedArticleIdsFlow = bookmarkedArticleIdsState.onStart { syncBookmarkedArticleIds() }
    override fun observeEvents(): Flow<Set<Int>> {
        return bookmarkedArticleIdsFlow
    }

    override fun createArticleView(
        article: Article,
        advertisementTrackParams: Map<String, Any>,
    ): Flow<PaywallContent?> {
        // The lazy calendars are created only when the paywall logic reads them; endsSoonLimit
        // lies one month after its own creation time.
        val subscriptionDate = lazy { Calendar.getInstance() }
        val nowCalendar = lazy { Calendar.getInstance() }
        val endsSoonLimit = lazy { Calendar.getInstance().apply { add(Calendar.MONTH, 1) } }
        // transformLatest cancels work for an outdated user, so only the latest login state leads
        // to a paywall.
        val paywall = PaywallArticleLambda(this, article, advertisementTrackParams, subscriptionDate, nowCalendar, endsSoonLimit)
        return user.transformLatest { currentUser -> paywall.invoke(this, currentUser) }
    }

    // Loads the ids once, then hands out a copy the caller may change
    private suspend fun syncBookmarkedArticleIds(): MutableSet<Int> {
        // null means not loaded yet, while an empty set means loaded with no bookmarks, so an
        // empty result is not fetched again.
        if (bookmarkedArticleIds === null) {
            updateBookmarkedIds(getBookmarkedArticleIds())
        }
        return (bookmarkedArticleIds ?: emptySet()).toMutableSet()
    }

    private suspend fun refreshUserAuthorizations(force: Boolean) {
        val user = getCurrentUser() ?: return
        // A failed authorization request returns early and leaves the stored user unchanged.
        val authorizations = userAuthorizationRefresher.getAuthorizations(user.id, force).getOrNull() ?: return
        val updatedUser = user.withAuthorizations(authorizations)
        userStorage.saveUser(updatedUser.toPersistence())
    }

    /**
     * Emits again whenever either the stored user or the token changes. Missing sequel flag, codes
     * or preferences in storage default to false or empty lists.
     */
    private val user = combine(userStorage.getUserFlow(), tokenStorage.getTokenFlow()) { persistence, token ->
        val user = persistence ?: return@combine null
        val token = token ?: return@combine null
        val subscriberCodes = user.subscriberCodes?.map { SubscriberCode(it.key, it.code, it.endDate) } ?: emptyList()
        val isSequelSubscriber = user.isSequelSubscriber ?: false
        User(user.id, user.email, token, user.isWebsiteSubscriber, user.isEPaperSubscriber, user.isAppSubscriber, isSequelSubscriber, subscriberCodes, user.preferences ?: emptyList())
    }

    override suspend fun sync(): Result<Unit> {
        return suspendRunCatching("An error occurred while refreshing the user identity token") {
            // Without a stored user the sync fails with code 5, the same code markAsRead and
            // removeFromHistory use.
            val user = getCurrentUser() ?: run {
                Logger.warn("No user stored in the app therefore we were unable to refresh the token")
                throw BusinessException(errorCode = 5)
            }

            val body = DtoAccountInfo(id = user.id)
            val token = userApi.refreshToken(body)
            tokenStorage.saveToken(token.token)
            // Passes force false, unlike forceRefreshUserAuthorizations. An authorization failure
            // here does not fail the sync, because refreshUserAuthorizations swallows it.
            refreshUserAuthorizations(false)

            Logger.debug("User token successfully refreshed")
        }.recoverCatching {
            throw it.toBusinessException()
        }
    }

    /**
     * Kept apart from bookmarkedArticleIdsState so that null (not loaded) can be told apart from
     * an empty set.
     */
    private var bookmarkedArticleIds: Set<Int>? = null

    private suspend fun getCurrentUser(): User? = user.first()

    /**
     * Sets both holders together. The state flow receives an empty set for null, since its type
     * cannot hold null.
     */
    private fun updateBookmarkedIds(ids: Set<Int>?) = with(ids.orEmpty()) {
        bookmarkedArticleIdsState.value = this
        bookmarkedArticleIds = ids
    }

    /**
     * Stores the value's toString as a one-element list, so a null value becomes the string
     * "null".
     */
    internal fun putStringParam(params: MutableMap<String, List<String>>, key: String, any: Any?) {
        params.put(key, any.toString().toSingletonList())
    }
}
