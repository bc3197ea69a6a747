/*
 * Base fragment for paged teaser lists: subclasses supply the view model and reloadContent, and
 * this class wires a grid RecyclerView with a load-state footer, dividers and swipe-to-refresh.
 * The adapter is built lazily once and outlives each view; its load-state listener writes UI
 * states into the view model, whose state LiveData is then rendered back onto the views. All
 * observers use viewLifecycleOwner, so they stop with each view.
 */
package app.teaser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import viewbinding.viewBinding
import nl.rd.app.R
import nl.rd.databinding.FragmentTeaserListBinding
import app.ui.ScrollToTopProvider
import util.isTablet
import util.withLoadStateFooter
import viewmodel.ItemListViewModel

abstract class TeaserListFragment : Fragment(R.layout.fragment_teaser_list) {
    // Dropping the adapter when the view goes lets the retained adapters release the old view.
    internal val binding by viewBinding(FragmentTeaserListBinding::bind, onClear = { it.teaserRecyclerView.adapter = null })
    abstract val viewModel: ItemListViewModel<*>
    /**
     * Read once, when the adapter is first built, so an override must not depend on later state.
     */
    open val ratioLabelRes = R.string.podcast_tag_image_ratio
    internal val adapter by lazy {
        // Wrapped in lazy, but value is read on the next line, so the ad factory is resolved when
        // the adapter is built.
        val adManager = lazy(AdManagerResolver(this))
        TeaserListAdapter(AdViewProvider(adManager.value), TeaserActionHandler(this), isTablet(), ratioLabelRes).also {
            // Added only at adapter creation, so recreated views do not stack extra listeners.
            it.addLoadStateListener(ListStateUpdater(this, it))
        }
    }

    open fun isTablet() = requireContext().isTablet()
    abstract fun reloadContent()
    private val loadStateAdapter by lazy { FooterLoadStateAdapter(AdRefreshAction(this)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            // With isolated view types off, the ConcatAdapter reports the nested adapters' own
            // type numbers, which the span lookup and divider rely on.
            val concatAdapter = adapter.withLoadStateFooter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                loadStateAdapter
            )
            teaserRecyclerView.adapter = concatAdapter
            teaserRecyclerView.run {
                // Column count uses teaser_list_size, the same value the span lookup gives as a
                // full-width span.
                val layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.teaser_list_size))
                // The span lookup reads the view types through the ConcatAdapter that withLoadStateFooter built.
                layoutManager.spanSizeLookup = TeaserSpanSizeLookup(requireContext(), concatAdapter)
                this.layoutManager = layoutManager
                addItemDecoration(TeaserDividerDecoration(requireContext()))
            }

            refresh.setOnRefreshListener(::reloadContent)
            errorContainer.errorButton.setOnClickListener { reloadContent() }

            viewModel.pagedItems.observe(viewLifecycleOwner, LoadStateListener(this@TeaserListFragment))
            viewModel.state.observe(viewLifecycleOwner, ListStateRenderer(this@TeaserListFragment))
        }

        (activity as? ScrollToTopProvider)?.scrollToTopEvents()?.observe(viewLifecycleOwner, ScrollToTopAction(this))
    }
}
