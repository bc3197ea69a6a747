package feed

/**
 * The label of a teaser-queue teaser; FeedItem.QueueItem's type is its ordinal.
 */
enum class LabelType {
    /**
     * The ordinal is stored as the queue item's type, so reordering changes stored meanings; add
     * new labels at the end only.
     */
    EDITORIAL,
    SPECIAL_COMMERCIAL,
    PARTNER_CONTENT,
    ENGINE_AD_TILE,
    ENGINE_NATIVE_AD,
}
