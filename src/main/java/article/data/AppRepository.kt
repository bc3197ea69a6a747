package article.data

import app.analytics3.User
import flow.ArticleView
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import nl.rd.model.Article

interface AppRepository {
    /**
     * Null user means no one is logged in.
     */
    fun observeState(): StateFlow<User?>
    /**
     * Shared events are not replayed to late collectors unless configured so.
     */
    fun observeEvents(): SharedFlow<FeedUpdateEvent>
    suspend fun login(email: String, password: String): Result<User>
    suspend fun logout()
    suspend fun isLoggedIn(): Boolean
    suspend fun clearCache()
    suspend fun removeFromHistory(articleId: Int): Result<Unit>
    suspend fun markAsRead(articleId: Int): Result<Unit>
    suspend fun sync(): Result<Unit>
    /**
     * Not suspending, so building the view does no network work here.
     */
    fun createArticleView(article: Article, params: Map<String, String>): ArticleView
}
