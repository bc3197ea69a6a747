package player

import analytics.AnalyticsArticle
import app.analytics3.Article2

/**
 * The podcast's details for analytics events. PodcastRepositoryImpl puts the main category in
 * kicker and the author in section.
 */
internal fun Article2.toAnalyticsArticle() = AnalyticsArticle(
    id = articleId,
    title = title,
    subjects = listOfNotNull(kicker),
    authors = listOfNotNull(section),
    isPremium = isLocked,
    publishDate = publicationDate,
    durationInMillis = audioDuration,
)
