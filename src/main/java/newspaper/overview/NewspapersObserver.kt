/*
 * Wraps each delivered list in static PagingData and submits it to the fragment's adapter, tied to
 * the view lifecycle. Each call replaces the whole displayed list, and an adapter that is not a
 * NewspaperAdapter throws at the cast.
 */
package newspaper.overview

import kotlin.jvm.internal.Lambda

import app.newspaper.StatefulNewspaperItem

import nl.rd.ui.newspaper.NewspaperOverviewFragment

import androidx.paging.PagingData as PagedItems

internal class NewspapersObserver(
    private val fragment: NewspaperOverviewFragment
) : Lambda<Unit>(1), Function1<List<StatefulNewspaperItem>, Unit> {

    override fun invoke(newspapers: List<StatefulNewspaperItem>) {
        val newspaperAdapter = fragment.adapter as NewspaperAdapter
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        newspaperAdapter.submitData(viewLifecycleOwner.lifecycle, PagedItems.from(newspapers))
    }
}
