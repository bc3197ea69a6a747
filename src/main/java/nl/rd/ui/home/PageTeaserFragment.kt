/*
 * Shows one page's teaser list, with a view model built from the PageInfo in the arguments plus
 * the current dark-mode flag.
 */
package nl.rd.ui.home

import androidx.core.os.BundleCompat
import app.extension.ColorResolver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.teaser.TeaserListFragment

class PageTeaserFragment : TeaserListFragment() {

    private val pageInfo: PageInfo by lazy {
        // Throws if the arguments hold no PageInfo under this key.
        BundleCompat.getParcelable(requireArguments(), "page_info_key", PageInfo::class.java)!!
    }

    override val viewModel: PageTeaserListViewModel by viewModel {
        parametersOf(
                ColorResolver.isDarkMode(requireContext()),
                pageInfo.pageId,
                pageInfo.isFirstPage,
                pageInfo.showServiceMessage
        )
    }

    override fun onResume() {
        super.onResume()
        // A screen view is tracked on every resume, not only on first display.
        loadTeasers()
    }

    override fun reloadContent() {
        val viewModel = viewModel

        // A reload also records another screen view through loadTeasers.
        viewModel.loadArticles()
        loadTeasers()
    }

    fun loadTeasers() {
        val viewModel = viewModel
        viewModel.trackScreenView(pageInfo.title, pageInfo.isFirstPage)
    }

}
