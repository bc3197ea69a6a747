/*
 * Sets the chosen page half as the current value of the fragment view model's swipeDirectionData.
 */
package app.reader

import app.newspaper2.PagePosition as PageHalf

class PageHalfSelectionHandler(val fragment: ReaderFragment) : (PageHalf) -> Unit {
    override fun invoke(pagePosition: PageHalf) {
        fragment.viewModel.swipeDirectionData.value = pagePosition
    }

}
