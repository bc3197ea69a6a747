package app.teaser

import androidx.paging.PagingData
import nl.rd.ui.teaser.model.Teaser

/**
 * Passes each paging snapshot to the adapter, bound to the view lifecycle.
 */
internal class LoadStateListener(private val fragment: TeaserListFragment) : (PagingData<Teaser>) -> Unit {
    override fun invoke(p1: PagingData<Teaser>) {
        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, p1)
    }
}
