package repository

import analytics.impl.ContentInsightsAnalytics
import nl.rd.model.Article
import nl.rd.model.PaywallUserAction
import nl.rd.model.Puzzle
import reader.ReaderEvent
import app.reader3.ReaderPosition
import app.analytics3.ScreenName

/**
 * Every member except getContentInsights suspends and must be called from a coroutine.
 */
interface Analytics2 {
    /**
     * page is passed together with pageCount so the position and the total are recorded in one
     * call.
     */
    suspend fun trackPositionPage(
        position: ReaderPosition,
        label: String,
        page: Int,
        pageCount: Int,
    )

    suspend fun markRead(pageId: Int)

    suspend fun recordPaywallAction(
        action: PaywallUserAction,
        value: Int,
    )

    suspend fun trackEvent(event: ReaderEvent)

    suspend fun trackPositionLabel(
        position: ReaderPosition,
        label: String,
    )

    suspend fun recordPuzzleAttempt(
        puzzle: Puzzle,
        value: Int,
    )

    /**
     * Synchronous, unlike the other members, so it can be called without a coroutine.
     */
    fun getContentInsights(article: Article): ContentInsightsAnalytics

    suspend fun trackArticlePage(
        article: Article,
        label: String,
        page: Int,
        pageCount: Int,
    )

    suspend fun trackPuzzle(puzzle: Puzzle)

    suspend fun clearCache()

    /**
     * time is a Long while value is an Int; they are passed as separate arguments.
     */
    suspend fun trackPositionTime(
        position: ReaderPosition,
        value: Int,
        time: Long,
    )

    suspend fun trackArticle(
        article: Article,
        label: String,
    )

    /**
     * All five arguments are nullable, so any subset may be left out.
     */
    suspend fun saveUserSettings(
        number: Int?,
        text: String?,
        otherNumber: Int?,
        otherText: String?,
        extra: String?,
    )

    suspend fun trackScreen(screen: ScreenName)

    suspend fun reset()
}
