/*
 * Scrolls the teaser list back to position 0 and returns true, or returns false when its vertical
 * offset is already zero.
 */
package app.teaser

class ScrollToTopAction(private val fragment: TeaserListFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.binding.teaserRecyclerView.run {
            val atTop = computeVerticalScrollOffset() == 0
            when {
                atTop -> false
                else -> {
                    scrollToPosition(0)
                    true
                }
            }
        }
    }
}
