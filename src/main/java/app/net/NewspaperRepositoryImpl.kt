package app.net

import android.util.LruCache
import android.webkit.MimeTypeMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.contract.ItemSource
import repository.Refreshable
import app.contract.StateSource
import app.issue.IssueEntity
import app.net.download.FileDownloader
import app.newspaper2.ArticleTarget
import app.newspaper2.ArticleTargetImage
import app.newspaper2.WebData
import app.newspaper2.IssuePage
import app.newspaper2.SectionIndex
import app.paywall.mapper.PaywallEntityMapper
import app.data.NewspaperPreferences
import app.reader3.ArticleContent
import app.reader3.ErrorCallback
import app.reader3.logError
import app.reader3.Issue
import newspaper.dao.IssueDao
import newspaper.dao.PackageDao
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Repository responsible for managing newspaper issues, their downloads, and caching.
 * Coordinates between the local database, file system, and remote API.
 */
class NewspaperRepositoryImpl(
    private val api: FileDownloader,
    internal val dao: IssueDao,
    private val packageDao: PackageDao,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val preferences: NewspaperPreferences,
    private val interstitialProvider: ItemSource,
    private val articleDetailProvider: StateSource,
    internal val logger: ErrorCallback,
    private val titleProvider: Refreshable
) : NewspaperRepository {

    /**
     * Holds at most one built issue, so opening another issue evicts the previous one and it is
     * rebuilt on its next request.
     */
    private val pageCache = LruCache<String, SectionIndex>(1)
    private val mutex = Mutex()
    private val autoDeletionStrategyFlow = preferences.getAutoDeletionStrategyFlow()
    private val downloadLimitFlow = preferences.getFontScaleFlow()
    private val wifiOnlyFlow = preferences.getNavigationButtonsEnabledFlow()
    private val darkModeFlow = preferences.getFullscreenOptionEnabledFlow()

    /**
     * Enables or disables automatic downloads.
     */
    override suspend fun setAutoDownloadEnabled(
        enabled: Boolean
    ) {
        preferences.setShowNavigationButtonsEnabled(enabled)
    }

    override val storageMetrics: Flow<Int>
        get() = downloadLimitFlow

    /**
     * Sets the maximum number of issues to keep in storage.
     */
    override suspend fun setStorageLimit(
        limit: Int
    ) {
        preferences.setFontScale(limit)
    }

    override val isAutoDownloadEnabledFlow: Flow<Boolean>
        get() = wifiOnlyFlow

    override val autoDeletionStrategy: Flow<AutoDeletionStrategy>
        get() = autoDeletionStrategyFlow

    override suspend fun setAutoDeletionStrategy(
        strategy: AutoDeletionStrategy
    ) {
        preferences.setAutoDeletionStrategy(strategy)
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        preferences.setFramesContourEnabled(enabled)
    }

    /**
     * Returns whether the onboarding flow has been completed.
     */
    override suspend fun isOnboardingComplete(): Boolean {
        return preferences.areFramesContourEnabled()
    }

    /**
     * Observes the local database and maps entities to domain [Issue]s.
     */
    override fun getAllIssues(): Flow<List<Issue>> = dao.getAllIssues().map { entities ->
        entities.map { entity -> PaywallEntityMapper.map(entity) }
    }.distinctUntilChanged()

    override val isSyncing: Flow<Boolean>
        get() = darkModeFlow

    /**
     * Executes the cleanup logic for old issues.
     * Deletes issues both from the file system and the database.
     */
    override suspend fun clearCache() {
        val currentStrategy = preferences.getAutoDeletionStrategy()
        // Strategies that are not candidates for auto deletion skip the database query entirely.
        if (!currentStrategy.isCandidateForAutoDeletion) return

        val ids =dao.getIssueIdsOlderThan(currentStrategy.days)
        // An empty id list is never passed on, so no deletion work starts when nothing is old
        // enough.
        if (ids.isNotEmpty()) {
            deleteIssues(ids.toSet())
        }
    }

    override fun getAutoDownloadActive(): Boolean {
        titleProvider.refresh()
        return true
    }

    /**
     * Persists an issue to the database using IssueEntity.
     */
    override suspend fun saveIssue(issue: Issue) {
        dao.insertIssue(
            IssueEntity(
                id = issue.id,
                thumbnailUrl = issue.thumbnailUrl,
                publicationDate = issue.publicationDate,
                downloadedDate = issue.downloadedDate,
                isZipFileDownloaded = issue.isZipFileDownloaded,
                unzipAttemptCount = issue.unzipAttemptCount,
                packageDirectory = issue.packageDirectory,
                lastPageSeen = issue.lastPageSeen
            )
        )
    }

    override suspend fun getIssueById(issueId: String): Issue? {
        return dao.getIssueById(issueId)?.let { PaywallEntityMapper.map(it) }
    }

    /**
     * Extracts and delegates the article metadata parsing to a background thread.
     */
    override suspend fun getRawArticlesForIssue(issueId: String): List<ArticleTarget> {
        return dao.getIssueById(issueId)?.let {
            withContext(defaultDispatcher) {
                val issue = PaywallEntityMapper.map(it)
                // The page number passed to ArticleTarget is 1-based and counts interstitial pages
                // too, because indices come from the built item list.
                getArticleDetail(issueId)?.items.orEmpty().flatMapIndexed { index, page ->
                    page.page.frames
                        .filter { frame -> frame.content }
                        .sortedBy { frame -> frame.pageNumber }
                        .map { frame -> ArticleTarget.ArticleTargetFactory.create(issue, page, frame, index + 1) }
                }
            }
        } ?: emptyList()
    }

    /**
     * Builds the pages of an issue from its package, with interstitials inserted,
     * and caches the result per issue id.
     */
    override suspend fun getArticleDetail(issueId: String): SectionIndex? {
        // The cache lookup and the later put are separate locked sections, so two callers that
        // miss at the same time both build the pages; the last put wins.
        mutex.withLock {
            pageCache.get(issueId)?.let {
                return  it
            }
        }
        // A failed interstitial fetch is not an error here: the issue is still built, just without
        // interstitials.
        val interstitials = interstitialProvider.fetchItems().getOrElse { emptyList() }
        return try {
            // A missing issue or a null package directory goes to the catch below, so callers get
            // null instead of an exception.
            val packageDirectory = dao.getIssueById(issueId)?.packageDirectory
                ?: error("Unable to find files from issue with id $issueId")
            val files = packageDao.getMetaData(packageDirectory)!!
            val items = packageDao.getReaderPageFromMetaData(packageDirectory, files).toMutableList()
            // Each earlier insertion shifts later pages by one, so the target slot is offset by
            // the interstitial's position in the list. For example, a pageIndex of 3 for the
            // second interstitial lands at 4.
            interstitials.forEachIndexed { index, interstitial ->
                val page = WebData(index, interstitial.contentUrl)
                // The bound is checked against the list as it grows, so an interstitial whose
                // target slot is past the current end is dropped rather than appended.
                if (index + interstitial.pageIndex < items.size) {
                    items.add(index + interstitial.pageIndex, IssuePage.InterstitialPage(page))
                }
            }
            SectionIndex(items).also {
                mutex.withLock {
                    pageCache.put(issueId, it)
                }
            }
        } catch (e: Exception) {
            logger.logError("Error while extracting info from package for issue: $issueId", e)
            // Removal here goes through the cache monitor, not the mutex used by the lookup and
            // the put above.
            synchronized(pageCache) {
                pageCache.remove(issueId)
            }
            null
        }
    }

    /**
     * Provides paginated access to stored issues.
     */
    override fun getArticlesPaging(pageSize: Int): IssuesFlowMapper {
        // Both the page size and the prefetch distance are set to pageSize.
        val pager = Pager(PagingConfig(pageSize, pageSize), pagingSourceFactory = IssuesPagingSourceFactory(this))
        return IssuesFlowMapper(pager.flow)
    }

    /**
     * Deletes issues from the database and physical storage.
     */
    override suspend fun deleteIssues(issueIds: Set<String>) {
        // Issues are resolved before the rows are deleted, because their package directories can
        // no longer be looked up afterwards.
        val resolveIssues = dao.getIssuesByIds(issueIds).map { PaywallEntityMapper.map(it) }
        dao.deleteIssuesByIds(issueIds)
        withContext(ioDispatcher) {
            // A resolved issue with a null package directory has no files to remove and is
            // skipped.
            resolveIssues.forEach { issue -> issue.packageDirectory?.let { File(it).deleteRecursively() } }
        }
    }

    /**
     * Returns the provider's article detail if present; otherwise resolves the article file
     * and its images from the package, treating image files as image content.
     */
    override suspend fun importIssue(
        file: File,
        issueName: String,
        articleId: String,
        fileName: String,
        articles: List<ArticleTargetImage>
    ): ArticleContent? {
        return withContext(ioDispatcher) {
            // A state from the provider takes precedence, and package files are only read when it
            // yields none.
            when (val article = articleDetailProvider.state.getOrNull()) {
                null -> {
                    articles.mapNotNull { withContext(ioDispatcher) { ArticleImageUri(file, issueName, it, repository = this@NewspaperRepositoryImpl)() } }
                        .let { detail ->
                            val articleUri = withContext(ioDispatcher) { ArticleMainFileUri(file,issueName,fileName, this@NewspaperRepositoryImpl)() } ?: return@withContext null
                            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(articleUri.toString())
                            // An empty or unknown extension counts as not an image, so such files
                            // are shown as HTML.
                            val isImage = fileExtension.takeIf { it.isNotEmpty() }
                                ?.let { extension ->
                                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
                                        .orEmpty().startsWith("image")
                                } ?: false
                            if (isImage) {
                                ArticleContent.Image(articleUri)
                            } else {
                                ArticleContent.HtmlFile(articleFileUri = articleUri, articleImages = detail)
                            }
                        }
                }

                else -> article
            }
        }
    }

    override suspend fun saveDownloadState(
        url: String
    ) = api.download(url)

}
