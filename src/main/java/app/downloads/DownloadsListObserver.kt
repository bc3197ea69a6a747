/*
 * Hands each page snapshot of selectable issues to the fragment's adapter, scoped to the
 * fragment's view lifecycle rather than the fragment's own.
 */
package app.downloads

import androidx.paging.PagingData
import app.newspaper.SelectableNewspaperItem
import nl.rd.ui.downloads.DownloadsOverviewFragment

class DownloadsListObserver(private val fragment: DownloadsOverviewFragment) : (PagingData<SelectableNewspaperItem>) -> Unit {

    override fun invoke(result: PagingData<SelectableNewspaperItem>) {
        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, result)
    }
}
