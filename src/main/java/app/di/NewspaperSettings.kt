package app.di

import androidx.paging.PagingData
import app.reader3.DownloadState
import app.reader3.Issue
import kotlinx.coroutines.flow.Flow
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy

/**
 * Primary data contract for central reader management.
 *
 * Orchestrates the lifecycle of newspaper downloads, storage management,
 * and user preferences.
 */
interface NewspaperSettings {

    /**
     * Toggles automatic storage cleanup.
     *
     * @param enabled true to enable auto-deletion, false to disable
     */
    suspend fun setAutoDeletionEnabled(enabled: Boolean)

    /**
     * Reactive stream of maximum storage duration in days.
     *
     * @return Flow emitting the current retention period
     */
    val autoDeletionDays: Flow<Int>

    /**
     * Updates the maximum storage duration.
     *
     * @param days Number of days to retain newspapers
     */
    suspend fun setAutoDeletionDays(days: Int)

    /**
     * Reactive stream of auto-deletion enablement.
     *
     * @return Flow emitting the current auto-deletion state
     */
    val autoDeletionEnabled: Flow<Boolean>

    /**
     * Reactive stream of cleanup strategy configuration.
     *
     * @return Flow emitting the active deletion strategy
     */
    val autoDeletionStrategy: Flow<AutoDeletionStrategy>

    /**
     * Configures metered network behavior.
     *
     * @param metered true to enable metered download deferral
     */
    suspend fun setMeteredDownloadsOnly(metered: Boolean)

    /**
     * Retrieves current metered network policy state.
     *
     * @return true if metered-only mode is active
     */
    suspend fun getMeteredDownloadsOnly(): Boolean

    /**
     * Updates the automatic cleanup algorithm.
     *
     * @param strategy The deletion strategy to apply
     */
    suspend fun setAutoDeletionStrategy(strategy: AutoDeletionStrategy)

    /**
     * Returns the first value emitted by the metered state source.
     */
    suspend fun collectDownloads(): Any?

    /**
     * Removes the given newspapers and stops tracking their downloads.
     *
     * @param newspaperIds Set of newspaper unique identifiers
     */
    suspend fun cancelDownloads(newspaperIds: Set<String>)

    /**
     * Retrieves a paged view of stored newspapers.
     *
     * @param pageSize Size of a page
     * @return Flow emitting paged newspaper data
     */
    fun getNewspapersPage(pageSize: Int): Flow<PagingData<Issue>>

    /**
     * Waits until the metered state source is ready.
     */
    suspend fun syncNewspapers(forceRefresh: Boolean)

    /**
     * Initiates a download operation for a newspaper.
     *
     * @param newspaperUrl Remote URL of the newspaper content
     * @param newspaper Newspaper metadata
     * @param isMetered true for metered network policy
     */
    suspend fun downloadNewspaper(
        newspaperUrl: String,
        newspaper: Issue,
        isMetered: Boolean
    )

    /**
     * Reactive stream of all newspapers with download state.
     *
     * Aggregates WorkManager status information with locally stored
     * newspapers.
     *
     * @return Flow emitting the complete newspaper collection with states
     */
    val downloads: Flow<List<DownloadState>>

    /**
     * Cancels an active download operation.
     *
     * @param downloadId Unique identifier of the newspaper to cancel
     */
    suspend fun cancelDownload(downloadId: String)
}
