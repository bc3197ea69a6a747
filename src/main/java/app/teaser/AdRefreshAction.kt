/*
 * Refreshes the fragment's paging adapter when invoked; the fragment hands it to the load-state
 * footer.
 */
package app.teaser

internal class AdRefreshAction(private val fragment: TeaserListFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
