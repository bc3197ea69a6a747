/*
 * Describes how a feed is narrowed: by tag, category or search text, or not at all
 * (DefaultFilter).
 */
package app.analytics3

sealed interface FeedFilter {
    data class TagFilter(val tagId: Int) : FeedFilter
    data class CategoryFilter(val categoryId: Int) : FeedFilter
    data class SearchFilter(val query: String) : FeedFilter
    object DefaultFilter : FeedFilter
}
