package app.mapper

/**
 * Maps the layout name the content API gives a page item or queue ("type") to the layout type
 * that the feed keeps on QueueItem. Layout types count from 1; 0 would stand for no layout, which
 * the feed can't show, so a name it doesn't know gets the plain list.
 */
object TeaserLayoutMapper {
    const val LIST = 1

    /**
     * Null and every name map to LIST, so the result is never 0.
     */
    fun toLayoutType(type: String?): Int = when (type) {
        "list" -> LIST
        else -> LIST
    }
}
