package article.data

/**
 * Tells the feeds which articles changed.
 */
data class FeedUpdateEvent(val articleIds: Set<Int>)
