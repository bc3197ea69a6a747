/*
 * Shows the teaser list for one tag. The view model is created lazily on the first read of
 * viewModel, through Koin, with this fragment as its store owner and the tag id as its parameter.
 * The id comes from the "tag_id_key" argument and is read when the parameter supplier is invoked,
 * so requireArguments throws at that point if the fragment has no arguments. Reloading refreshes
 * the adapter.
 */
package app.tag

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel as inject
import viewmodel.ItemListViewModel
import app.teaser.TeaserListFragment
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class TagFragment: TeaserListFragment() {
    private val tagIdLazy =
        lazy {
            requireArguments().getInt("tag_id_key")
        }

    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.NONE) {
            inject<TagTeaserListViewModel>(
                    null,
                    ViewModelStoreOwnerProvider(this),
                    TagIdProvider()
                )
        }

    override val viewModel: ItemListViewModel<*> get() {
        val viewModel = viewModelLazy.value
        return viewModel
    }

    override fun isTablet(): Boolean {
        return false
    }

    override fun reloadContent() {
        adapter.refresh()
    }

    private class ViewModelStoreOwnerProvider(private val storeOwner: Fragment) :
        Function0<ViewModelStoreProvider> {
        override fun invoke(): ViewModelStoreProvider {
            val store = storeOwner
            val provider = ViewModelStoreProvider(store, storeOwner)
            return provider
        }
    }

    // Supplies the tag id as the view model's constructor parameter
    private inner class TagIdProvider : Function0<ParametersHolder> {
        override fun invoke(): ParametersHolder {
            val tagId = tagIdLazy.value
            return parametersOf(tagId)
        }
    }
}
