package app.mapper

/**
 * Maps the layout name the content API gives a page item or queue ("type") to the layout type
 * that the feed keeps on QueueItem.
 */
object TeaserLayoutMapper {
    const val UNKNOWN = 0
    const val LIST = 1

    fun toLayoutType(type: String?): Int = when (type) {
        "list" -> LIST
        else -> UNKNOWN
    }
}
