/*
 * Lists the teasers of one category, built from the id that the parent screen put into the
 * arguments.
 */
package nl.rd.ui.queue

import app.ui.category.CategoryViewModel
import viewmodel.ItemListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.teaser.TeaserListFragment

class CategoryTeaserListFragment : TeaserListFragment() {

    private val categoryViewModel: CategoryViewModel by viewModel {
        // requireArguments throws if no arguments were set, and getInt returns 0 if the key is
        // missing.
        parametersOf(requireArguments().getInt("CATEGORY_ID_KEY"))
    }

    override val viewModel: ItemListViewModel<*>
        get() = categoryViewModel

    override fun reloadContent() {
        adapter.refresh()
    }
}
