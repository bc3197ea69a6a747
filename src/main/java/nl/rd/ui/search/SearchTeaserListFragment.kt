package nl.rd.ui.search

import injection.resolveViewModel
import viewmodel.ItemListViewModel
import owners.ViewModelStoreHolder
import app.teaser.TeaserListFragment
import viewmodel.SearchViewModel

/**
 * Result list shown inside the search screen's result container.
 */
class SearchTeaserListFragment : TeaserListFragment() {

    // Scoped to the activity's view model store
    private val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the activity's store, so it only shares state with a SearchViewModel scoped to that
        // same activity store.
        resolveViewModel(this, null, null, { ViewModelStoreHolder(requireActivity().viewModelStore, null) }, SearchViewModel::class, null)
    }

    override fun getVm(): ItemListViewModel {
        return viewModel
    }

    override fun reloadContent() {
        // Reloading refreshes the adapter instead of rebuilding the list.
        adapter.refresh()
    }
}
