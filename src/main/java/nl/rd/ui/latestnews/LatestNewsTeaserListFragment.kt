/*
 * Lists latest-news teasers by reusing TeaserListFragment with its own view model. A screen view
 * is tracked each time the fragment starts and again on every reload. The list scrolls to the top
 * whenever the hosting activity, if it is a ScrollToTopProvider, emits an event.
 */
package nl.rd.ui.latestnews

import android.os.Bundle
import android.view.View
import app.teaser.TeaserListFragment
import app.teaser2.LatestNewsTeaserListViewModel
import app.teaser.ScrollToTopAction
import app.ui.ScrollToTopProvider
import nl.rd.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LatestNewsTeaserListFragment : TeaserListFragment() {

    override val viewModel: LatestNewsTeaserListViewModel by viewModel()

    /**
     * Refreshes the adapter's data and also records a fresh screen view.
     */
    override fun reloadContent() {
        adapter.refresh()
        loadLatestNews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe ScrollToTopProvider events.
        (requireActivity() as? ScrollToTopProvider)?.let { provider ->
            provider.scrollToTopEvents().observe(viewLifecycleOwner, ScrollToTopAction(this))
        }
    }

    override fun onStart() {
        super.onStart()
        loadLatestNews()
    }

    private fun loadLatestNews() {
        viewModel.trackScreenView(getString(R.string.latest_news))
    }

    private companion object {

        const val initialValue = 0
    }
}
