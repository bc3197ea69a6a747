package article.data

import app.analytics3.User
import app.analytics3.PaywallContent
import kotlinx.coroutines.flow.Flow
import nl.rd.model.Article

interface AppRepository {
    /**
     * Null user means no one is logged in.
     */
    fun observeState(): Flow<User?>
    /**
     * The ids of the bookmarked articles; the first collector loads them.
     */
    fun observeEvents(): Flow<Set<Int>>
    suspend fun login(email: String, password: String): Result<User>
    suspend fun logout()
    suspend fun isLoggedIn(): Boolean
    suspend fun clearCache()
    suspend fun removeFromHistory(articleId: Int): Result<Unit>
    suspend fun markAsRead(articleId: Int): Result<Unit>
    suspend fun sync(): Result<Unit>
    suspend fun forceRefreshUserAuthorizations()
    /**
     * The paywall for the article, asked again whenever the user changes; null while it loads.
     */
    fun createArticleView(article: Article, params: Map<String, Any>): Flow<PaywallContent?>
}
