package nl.rd.ui.search

import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodel.ItemListViewModel
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreHolder
import app.teaser.TeaserListFragment
import viewmodel.SearchViewModel

/**
 * Result list shown inside the search screen's result container.
 */
class SearchTeaserListFragment : TeaserListFragment() {

    // Scoped to the search screen's view model store
    private val searchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The search screen (the parent) holds the SearchViewModel its input writes the query to;
        // the activity's store would give this list a second one that no query reaches.
        getViewModel(null, { ViewModelStoreHolder(requireParentFragment(), null) })
    }

    override val viewModel: ItemListViewModel<*> get() {
        return searchViewModel
    }

    override fun reloadContent() {
        // Reloading refreshes the adapter instead of rebuilding the list.
        adapter.refresh()
    }
}
