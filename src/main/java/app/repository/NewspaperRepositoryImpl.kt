/*
 * Puts the newspaper API, NewspaperSettings and TooltipStore behind the AppPreferences interface.
 * The observe methods return flows taken directly from the store and the settings. The setters
 * write to the store, and setOfflineMode also passes the same flag to syncNewspapers.
 * getNewspapers fetches the overview, treats an empty list as a BusinessException, maps each entry
 * to a Newspaper and sends failures through mapException.
 */
package app.repository

import app.di.NewspaperSettings
import app.domain.TooltipStore
import app.error.mapException
import app.extension.suspendRunCatching
import app.reader3.DownloadState
import article.data.AppPreferences
import kotlinx.coroutines.flow.Flow
import nl.rd.api.NewspaperApi
import nl.rd.model.Newspaper
import nl.rd.model.exception.BusinessException

class NewspaperRepositoryImpl(
    private val newspaperApi: NewspaperApi,
    private val newspaperReader: NewspaperSettings,
    private val appPreferences: TooltipStore
) : AppPreferences {

    val meteredDownloadEnabledFlow: Flow<Boolean> = appPreferences.isTooltipEnabled()

    val downloadOnWifiOnlyFlow: Flow<Boolean> = appPreferences.isTooltipShown()

    val newspapersFlow: Flow<List<DownloadState>> = newspaperReader.downloads


    override suspend fun getAuthToken(): String = appPreferences.getLastTooltipId()

    override fun observeFavorites(): Flow<List<DownloadState>> = newspapersFlow

    override fun observeOfflineMode(): Flow<Boolean> = meteredDownloadEnabledFlow

    override fun observeNotificationsEnabled(): Flow<Boolean> = downloadOnWifiOnlyFlow

    override suspend fun setOfflineMode(enabled: Boolean) {
        appPreferences.setTooltipsEnabled(enabled)
        // Runs only after the store write has finished, because suspend calls here run one after
        // the other.
        newspaperReader.syncNewspapers(enabled)
    }

    override suspend fun setNotificationsEnabled(enabled: Boolean) {
        appPreferences.setOnboardingDone(enabled)
    }

    override suspend fun isSyncEnabled(): Boolean {
        return appPreferences.isOnboardingDone()
    }

    override suspend fun getNewspapers(): Result<List<Newspaper>> {
        // If the API call or the empty check throws, recoverCatching rethrows whatever
        // mapException returns, so the Result stays a failure with the mapped exception.
        return suspendRunCatching(
            tag = "An error occurred while retrieving the newspaper overview"
        ) {
            val newspapers = newspaperApi.getNewspapers()
            // An empty overview becomes a failure, not a successful empty list.
            if (newspapers.isEmpty()) {
                throw BusinessException(4)
            }

            newspapers.map { newspaper ->
                Newspaper(
                    id = newspaper.id,
                    thumbnailUrl = newspaper.frontPage.url,
                    publicationDate = newspaper.publicationDate,
                    downloadUrl = newspaper.url
                )
            }
        }.recoverCatching { throw mapException(it) }
    }
}
