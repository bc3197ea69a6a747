package app.analytics3

/**
 * Selects which articles a feed shows; DefaultFilter applies no tag, category or search.
 */
sealed interface FeedFilter {
    data class Tag(val tagId: Int) : FeedFilter
    data class Category(val categoryId: Int) : FeedFilter
    data class Search(val query: String) : FeedFilter
    object DefaultFilter : FeedFilter
}
