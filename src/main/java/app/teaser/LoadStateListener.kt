/*
 * Passes each new PagingData to the fragment's adapter, scoped to the view lifecycle so submission
 * is cancelled with the view.
 */
package app.teaser

import androidx.paging.PagingData
import androidx.lifecycle.Observer
import app.feed.Diffable

internal class LoadStateListener(private val fragment: TeaserListFragment) : Observer<PagingData<Diffable>> {
    override fun onChanged(p1: PagingData<Diffable>) {
        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, p1)
    }
}
