/*
 * Storage contract for issue data: suspending lookups, bulk save and delete over untyped sets, a
 * state flow and a typed persist.
 */
package newspaper.dao

import app.issue.IssueEntity
import kotlinx.coroutines.flow.StateFlow

interface ArticleStore {
    val dao: DownloadedNewspapersLiveQuery

    suspend fun getPageById(id: Int): Any?

    suspend fun saveAll(items: Set<*>): Any?

    suspend fun fetchByUrl(url: String): Any?

    suspend fun deleteAll(items: Set<*>): Any?

    fun observeState(): StateFlow<*>

    suspend fun persistArticle(entity: IssueEntity)
}
