/*
 * Declares the data operations the reader needs: listing, fetching, importing, saving and deleting
 * issues; article lookup and paging; and settings such as storage limit, auto-download,
 * auto-deletion strategy and notifications. Several of these are exposed as flows.
 */
package app.net

import okhttp3.ResponseBody
import app.newspaper2.ArticleTarget
import app.newspaper2.ArticleTargetImage
import app.newspaper2.SectionIndex
import app.reader3.ArticleContent
import app.reader3.Issue
import kotlinx.coroutines.flow.Flow
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy
import java.io.File

interface NewspaperRepository {
  fun getAllIssues(): Flow<List<Issue>>
  /**
   * Imports an issue from a zip file with its naming metadata and image targets. The result is
   * nullable, so callers must handle an import that yields no content.
   */
  suspend fun importIssue(
    zipFile: File,
    publictionName: String,
    editionName: String,
    issueDate: String,
    images: List<ArticleTargetImage>,
  ): ArticleContent?

  suspend fun getIssueById(issueId: String): Issue?
  suspend fun setStorageLimit(limit: Int)
  suspend fun deleteIssues(issueIds: Set<String>)
  val storageMetrics: Flow<Int>
  fun getAutoDownloadActive(): Boolean
  suspend fun getArticleDetail(articleId: String): SectionIndex?
  val autoDeletionStrategy: Flow<AutoDeletionStrategy>
  suspend fun saveIssue(issueToSave: Issue)
  /**
   * Whether automatic downloads are enabled, emitted whenever it changes.
   */
  val isAutoDownloadEnabledFlow: Flow<Boolean>
  suspend fun setAutoDownloadEnabled(enabled: Boolean)
  suspend fun setAutoDeletionStrategy(strategy: AutoDeletionStrategy)
  suspend fun isOnboardingComplete(): Boolean
  suspend fun setNotificationsEnabled(enabled: Boolean)
  val isSyncing: Flow<Boolean>
  suspend fun saveDownloadState(url: String): ResponseBody
  suspend fun clearCache()
  /**
   * Returns the concrete IssuesFlowMapper, so paged results arrive as Issue models rather than
   * IssueEntity rows.
   */
  fun getArticlesPaging(pageSize: Int): IssuesFlowMapper
  suspend fun getRawArticlesForIssue(issueId: String): List<ArticleTarget>
}
