/*
 * Moves the home pager to the given page; 2.7 becomes page 2.
 */
package nl.rd.ui.home

class PagerPageSelector(
    private val fragment: HomeFragment,
) : (Number) -> Unit {

    override fun invoke(number: Number) {
        fragment.binding.pager.currentItem = number.toInt()
    }
}
