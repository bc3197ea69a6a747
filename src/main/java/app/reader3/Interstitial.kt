/*
 * Ties interstitial content, given by URL, to a page index.
 */
package app.reader3

data class Interstitial(
    val pageIndex: Int,
    val contentUrl: String
)
