package app.ads

/**
 * Ad sizes in dp by ad type. FeedItem.AdvertisementItem's type is always 1: the 300x250 rectangle
 * that AdWebView asks the ad server for.
 */
internal object AdTracker {
    /**
     * Width to height in dp: type 1 is 300 wide and 250 high.
     */
    private val sizes = mapOf(1 to (300 to 250))

    fun checkType(type: Int) = require(type in sizes) { "Unknown ad type $type" }

    /**
     * getValue throws NoSuchElementException for a type without an entry.
     */
    fun resolveType(type: Int) = sizes.getValue(type)

    fun adWidth(type: Int) = resolveType(type).first

    fun adHeight(type: Int) = resolveType(type).second
}
