package repository

import analytics.AnalyticsArticle
import analytics.TrackingReady
import nl.rd.model.Article
import nl.rd.model.PaywallUserAction
import nl.rd.model.Puzzle
import app.reader3.ReaderPosition
import app.analytics3.ScreenName

/**
 * Every member except startContentInsights suspends and must be called from a coroutine.
 */
interface Analytics2 {
    /**
     * The read time and the scroll percentage are recorded in one call.
     */
    suspend fun trackClosePodcastDetail(
        article: AnalyticsArticle,
        popupName: String?,
        readTimeInSeconds: Int,
        scrollPercentage: Int,
    )

    suspend fun trackPaywall(articleId: Int)

    suspend fun trackPaywallAction(
        action: PaywallUserAction,
        articleId: Int,
    )

    suspend fun trackReadingStatus(readerPosition: ReaderPosition)

    suspend fun trackPodcastDetail(
        article: AnalyticsArticle,
        popupName: String?,
    )

    suspend fun trackClosePuzzleDetail(
        puzzle: Puzzle,
        readTimeInSecond: Int,
    )

    /**
     * Synchronous, unlike the other members, so it can be called without a coroutine.
     */
    fun startContentInsights(article: Article): TrackingReady

    suspend fun trackCloseArticleDetail(
        article: Article,
        popupName: String?,
        readTimeInSeconds: Int,
        scrollPercentage: Int,
    )

    suspend fun trackPuzzleDetail(puzzle: Puzzle)

    suspend fun trackRegisterSuccess()

    /**
     * The position is a Long in milliseconds while the state is an Int; they are passed as separate
     * arguments.
     */
    suspend fun trackPodcastStateChange(
        article: AnalyticsArticle,
        state: Int,
        currentTimeInMillis: Long,
    )

    suspend fun trackArticleDetail(
        article: Article,
        popupName: String?,
    )

    /**
     * All five arguments are nullable, so any subset may be left out.
     */
    suspend fun trackOpenNotification(
        articleId: Int?,
        epaperId: String?,
        tagId: Int?,
        title: String?,
        epaperName: String?,
    )

    suspend fun trackScreenView(screenName: ScreenName)

    suspend fun trackRegister()
}
