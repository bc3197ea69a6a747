package analytics

import java.util.Date

/**
 * The article details that podcast events carry.
 */
data class AnalyticsArticle(
    val id: Int,
    val title: String,
    val subjects: List<String>,
    val authors: List<String>,
    val isPremium: Boolean,
    val publishDate: Date,
    val durationInMillis: Long,
)
