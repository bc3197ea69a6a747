package app.di

import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.article.ArticleTargetListFilter
import app.contract.ItemSource
import app.contract.Resolver
import okhttp3.OkHttpClient
import app.net.MeteredStateSource
import app.net.NewspaperRepository
import androidx.paging.PagingData
import app.reader3.DownloadState
import app.reader3.ErrorCallback
import app.reader3.Issue
import app.reader3.PositionListener
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy
import nl.selsaren.newspaperreader.worker.AutoDeletionWorker
import nl.selsaren.newspaperreader.worker.DownloadWorker
import org.koin.core.component.inject
import org.koin.dsl.module
import com.squareup.moshi.Moshi
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Primary concrete implementation of the reader service.
 */
class NewspaperReaderImpl(
    zoomDpi: Int,
    moshi: Moshi,
    articleTargetListFilter: ArticleTargetListFilter,
    logger: ErrorCallback,
    readingStatusTracker: PositionListener,
    articleDetailProvider: ArticleDetailProvider,
    articleFragmentProvider: Resolver,
    interstitialProvider: ItemSource,
    titleProvider: TitleProvider,
    httpClient: OkHttpClient,
) : AppComponent, NewspaperSettings {

    /**
     * Schedules download and cleanup work.
     */
    private val workManager: WorkManager by inject()

    /**
     * Store for newspapers and reader settings.
     */
    private val repository: NewspaperRepository by inject()

    /**
     * Source of the metered state.
     */
    private val preferences: MeteredStateSource by inject()

    /**
     * Mapping of newspaper identifiers to the ids of their download work.
     */
    private val workIdsByNewspaper = ConcurrentHashMap<String, UUID>()

    /**
     * Reactive stream of the current download states.
     */
    override val downloads: Flow<List<DownloadState>> by lazy {
        // Only work tagged DownloadWorker.TAG is observed; queued work has no progress or output
        // data yet, so its newspaper is the one its work id was stored under.
        workManager.getWorkInfosByTagLiveData(DownloadWorker.TAG)
            .map { workInfos ->
                workInfos.mapNotNull { workInfo ->
                    val newspaperId = workInfo.progress.getString("extra_newspaper_id")
                        ?: workInfo.outputData.getString("extra_newspaper_id")
                        ?: workIdsByNewspaper.entries.firstOrNull { it.value == workInfo.id }?.key
                        ?: return@mapNotNull null
                    // The when covers every WorkInfo state, so adding a state would stop this from
                    // compiling rather than silently skip it.
                    when (workInfo.state) {
                        WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> DownloadState.Downloading(newspaperId, workInfo.id, false, 0)
                        WorkInfo.State.FAILED -> DownloadState.Failed(newspaperId, workInfo.outputData.getInt("extra_error_id", 0))
                        WorkInfo.State.SUCCEEDED -> DownloadState.Completed(newspaperId)
                        // Progress is reported as -1 because no percentage is read from the work
                        // data.
                        WorkInfo.State.RUNNING -> DownloadState.Downloading(newspaperId, workInfo.id, false, -1)
                        WorkInfo.State.CANCELLED -> DownloadState.Canceled(newspaperId)
                    }
                }
            }
            .distinctUntilChanged()
            .asFlow()
            .combine(repository.getAllIssues()) { downloadStates, persisted ->
                val completed = persisted.map { DownloadState.Completed(it.id) }

                // A newspaper already stored is reported once, as Completed from storage, instead
                // of also with its work state.
                val activeDownloads = downloadStates.filter { state ->
                    val isFinal = state is DownloadState.Completed
                    val isAlreadyPersisted = persisted.any { it.id == state.id }
                    !isFinal && !isAlreadyPersisted
                }

                // Active work states come first, then one Completed entry per stored issue.
                activeDownloads + completed
            }
    }

    /**
     * Reactive stream of the configured cleanup strategy.
     */
    override val autoDeletionStrategy: Flow<AutoDeletionStrategy> by lazy {
        repository.autoDeletionStrategy
    }

    /**
     * Reactive stream of the configured storage duration.
     */
    override val autoDeletionDays: Flow<Int> by lazy {
        repository.storageMetrics
    }

    /**
     * Reactive stream of the automatic cleanup activation state.
     */
    override val autoDeletionEnabled: Flow<Boolean> by lazy {
        repository.isAutoDownloadEnabledFlow
    }

    /**
     * Reactive stream of the downloading state; never read.
     */
    private val newspapersDownloadingState by lazy {
        repository.isSyncing
    }

    /**
     * Registers the reader's Koin module and schedules the daily auto-deletion work.
     */
    init {
        // The module must be built and loaded before anything later resolves these definitions
        // from the shared container.
        val newspapersModule = NewspaperModule(
            zoomDpi,
            moshi,
            articleTargetListFilter,
            logger,
            readingStatusTracker,
            articleDetailProvider,
            articleFragmentProvider,
            interstitialProvider,
            titleProvider,
            httpClient,
        )
        val config = module(moduleDeclaration = newspapersModule)
        // Loading runs on every construction, so a second instance registers the same definitions
        // again.
        getKoin().loadModules(listOf(config))
        val syncRequest =
            PeriodicWorkRequestBuilder<AutoDeletionWorker>(1, TimeUnit.DAYS)
                .addTag("AutoDeletionWorker")
                .build()

        // Unique periodic work with KEEP, so only one daily AutoDeletionWorker stays scheduled.
        workManager.enqueueUniquePeriodicWork("AutoDeletionWorker", ExistingPeriodicWorkPolicy.KEEP, syncRequest)
    }

    override suspend fun setAutoDeletionEnabled(enabled: Boolean) {
        repository.setNotificationsEnabled(enabled)
    }

    override suspend fun setAutoDeletionDays(days: Int) {
        repository.setStorageLimit(days)
    }

    override suspend fun setMeteredDownloadsOnly(metered: Boolean) {
        // The settings' navigation-buttons switch, read back through autoDeletionEnabled; the
        // frame contours (setAutoDeletionEnabled) are read back through isOnboardingComplete below.
        repository.setAutoDownloadEnabled(metered)
    }

    override suspend fun getMeteredDownloadsOnly(): Boolean {
        return repository.isOnboardingComplete()
    }

    override suspend fun setAutoDeletionStrategy(strategy: AutoDeletionStrategy) {
        repository.setAutoDeletionStrategy(strategy)
    }

    override suspend fun collectDownloads(): Any? {
        return preferences.getMeteredFlow().first()
    }

    override suspend fun cancelDownloads(ids: Set<String>) {
        // Tracking is dropped and the unique download work of each issue is cancelled.
        ids.forEach {
            workIdsByNewspaper.remove(it)
            workManager.cancelUniqueWork(it + "DownloadWorker:")
        }
        repository.deleteIssues(ids)
    }

    override fun getNewspapersPage(pageSize: Int): Flow<PagingData<Issue>> {
        return repository.getArticlesPaging(pageSize)
    }

    /**
     * forceRefresh is not read; the call only waits for the metered source.
     */
    override suspend fun syncNewspapers(forceRefresh: Boolean) {
        preferences.awaitReady()
    }

    override suspend fun downloadNewspaper(newspaperUrl: String, newspaper: Issue, isMetered: Boolean) {
        // Reads one snapshot of the combined states, which waits until both sources have emitted.
        val newspapers = downloads.first()
        val state = newspapers.firstOrNull {
            it.id == newspaper.id
        }

        val workIdForRemove = workIdsByNewspaper[newspaper.id]
        // With no tracked work, a download always starts, whatever the current state.
        if (workIdForRemove == null) {
            download(newspaperUrl, newspaper, isMetered)
            return
        }

        // Tracked work is restarted only after it failed or was cancelled; pending, running or
        // completed work is left alone.
        if (state !is DownloadState.Failed && state !is DownloadState.Canceled) {
            return
        }

        // If another caller removed the entry meanwhile, this one returns instead of starting a
        // second download.
        workIdsByNewspaper.remove(newspaper.id) ?: return
        download(newspaperUrl, newspaper, isMetered)
    }

    override suspend fun cancelDownload(downloadId: String) {
        val workIdForRemove = workIdsByNewspaper.remove(downloadId) ?: return
        // Cancelling is skipped when the id was never tracked or is already removed.
        workManager.cancelWorkById(workIdForRemove)
    }

    private suspend fun download(newspaperUrl: String, newspaper: Issue, isMetered: Boolean) {
        // The issue is saved before work is queued; the stored issues reported Completed are only
        // those with a downloadedDate, which the worker sets once it has unpacked the files.
        repository.saveIssue(newspaper)
        val newspaperId = newspaper.id
        val workReq = OneTimeWorkRequestBuilder<DownloadWorker>()
            .addTag("DownloadWorker")
            .setInputData(
                workDataOf(
                    "extra_newspaper_id" to newspaperId,
                    "extra_newspaper_url" to newspaperUrl,
                    "extra_metered" to isMetered
                )
            )
            .build()
        // KEEP means an existing unique work with this name wins and the new request is dropped.
        val pending = workManager
            .getWorkInfosForUniqueWorkLiveData(newspaperId + "DownloadWorker:")
            .asFlow()
            .first()
            .firstOrNull { !it.state.isFinished }
        workManager
            .enqueueUniqueWork(
                newspaperId + "DownloadWorker:",
                ExistingWorkPolicy.KEEP,
                workReq
            )
        // The id of the pending work that KEEP retained is stored, else the new request's id.
        workIdsByNewspaper[newspaperId] = pending?.id ?: workReq.id
    }
}
