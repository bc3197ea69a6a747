package newspaper.overview

import kotlin.jvm.internal.Lambda

import app.newspaper.StatefulNewspaperItem

import nl.rd.ui.newspaper.NewspaperOverviewFragment

import paging.PagedItems

/**
 * Pushes each new newspaper list into the fragment's adapter.
 */
internal class NewspapersObserver(
    private val fragment: NewspaperOverviewFragment
) : Lambda<Unit>(1), Function1<List<StatefulNewspaperItem>, Unit> {

    override fun invoke(newspapers: List<StatefulNewspaperItem>) {
        val newspaperAdapter = fragment.adapter as NewspaperAdapter
        val viewLifecycleOwner = fragment.q()
        viewLifecycleOwner.d()
        // Submission is scoped to the view lifecycle, so paging stops when the fragment's view is
        // destroyed rather than the fragment itself.
        newspaperAdapter.submitData(viewLifecycleOwner.d, PagedItems.Factory.from(newspapers))
    }
}
