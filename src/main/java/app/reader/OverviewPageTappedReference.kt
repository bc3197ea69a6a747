/*
 * Forwards an overview tap to the fragment's selectPage with the page and half, ignoring the Int
 * argument.
 */
package app.reader

import app.newspaper2.PagePosition as PageHalf
import app.newspaper2.IssuePage as ReaderPage

class OverviewPageTappedReference(private val fragment: ReaderFragment) : (Int, ReaderPage, PageHalf) -> Unit {
    override fun invoke(p1: Int, p2: ReaderPage, p3: PageHalf) {
        fragment.selectPage(p2, p3)
    }

}
