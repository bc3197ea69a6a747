/*
 * Screen listing downloaded newspapers in a paged grid, with a second toolbar for selecting and
 * deleting issues. The fragment sends toolbar clicks, pull-to-refresh and item taps to its view
 * model. It observes paging data, UI state, selection mode and selected count back into the views.
 * Paging load states flow out through ItemStateObserver, which sets the view model's UI state, and
 * that state then returns here through updateScreenState. Item taps go through
 * NewspaperActionFunction, which either toggles a selection or emits an event that
 * IssueClickHandler handles.
 */
package nl.rd.ui.downloads

import util.withLoadStateFooter as withFooter
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.ui.ListUiState as ScreenState
import app.reader2.observeEvent
import viewbinding.viewBinding as autoCleared
import app.downloads.DownloadsOverviewViewModel
import app.downloads.IssueClickHandler
import app.downloads.NewspaperPreviewAdapter
import newspaper.overview.NewspaperSpanSizeLookup
import newspaper.overview.SpacingDecoration
import toolbar.ToolbarHelper
import toolbar.ToolbarSettings
import app.teaser.FooterLoadStateAdapter as TeaserAdapter
import nl.rd.app.R
import nl.rd.databinding.FragmentDownloadsOverviewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di.NewspaperSettings

class DownloadsOverviewFragment : Fragment(R.layout.fragment_downloads_overview) {
    private val binding by autoCleared { FragmentDownloadsOverviewBinding.bind(requireView()) }
    private val newspaperSettings by inject<NewspaperSettings>()
    internal val viewModel by viewModel<DownloadsOverviewViewModel>()
    /**
     * The adapter lives on the fragment, not the view, so it survives view recreation. NONE skips
     * locking because it is only touched on the main thread. ItemStateObserver reads this same
     * adapter's itemCount to detect the empty list.
     */
    internal val adapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        NewspaperPreviewAdapter(NewspaperActionFunction(viewModel)).apply {
            addLoadStateListener(ItemStateObserver(this@DownloadsOverviewFragment, this))
        }
    }
    private val headerAdapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Invoking this footer adapter's callback calls adapter.retry() through
        // ActionModeFinisher.
        TeaserAdapter(ActionModeFinisher(this))
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning to the screen tracks another view.
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pad both toolbars for the status bar insets.
        val padding = ToolbarSettings()
        val margin = ToolbarSettings()
        val animatingViews = ArrayList<View>()
        padding.setFlags(windowInsetTypesOf(statusBars = true), 15)
        val toolbarHelper = ToolbarHelper(padding, margin, null, 0, animatingViews)
        toolbarHelper.attach(binding.toolbar)
        toolbarHelper.attach(binding.contextualToolbar)

        binding.toolbar.apply {
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            // Every item of the main toolbar menu enters selection mode and reports the click as
            // handled.
            setOnMenuItemClickListener {
                viewModel.onSelectClicked()
                true
            }
        }
        binding.contextualToolbar.apply {
            setOnMenuItemClickListener {
                // Only the delete action is consumed; other ids return false so they fall through
                // to default handling.
                when (it.itemId) {
                    R.id.delete -> {
                        viewModel.onDeleteSelectionClicked()
                        true
                    }
                    else -> false
                }
            }
            setNavigationOnClickListener {
                viewModel.onCancelSelectionClicked()
            }
        }
        binding.recycler.run {
            // Shared view types let the paged adapter and the footer adapter use one view pool.
            adapter = this@DownloadsOverviewFragment.adapter.withFooter(
                ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                this@DownloadsOverviewFragment.headerAdapter,
            )

            val gridLayoutManager = GridLayoutManager(
                requireContext(),
                resources.getInteger(R.integer.newspaper_overview_total_span_count),
            )
            // The cast assumes withFooter returned a ConcatAdapter; any other type throws
            // ClassCastException here.
            gridLayoutManager.spanSizeLookup = NewspaperSpanSizeLookup(requireContext(), adapter as ConcatAdapter)
            layoutManager = gridLayoutManager

            addItemDecoration(SpacingDecoration(requireContext()))
        }
        binding.listContainer.setOnRefreshListener { viewModel.load() }
        viewModel.newspapers.observe(viewLifecycleOwner) { newspapers ->
            adapter.submitData(viewLifecycleOwner.lifecycle, newspapers)
        }
        viewModel.uiState.observe(viewLifecycleOwner, ::updateScreenState)
        viewModel.selectionMode.observe(viewLifecycleOwner, ::showSelectionModeToolbar)
        viewModel.selectedCount.observe(viewLifecycleOwner, ::updateSelection)
        viewModel.newspapersData.observeEvent(viewLifecycleOwner) { newspaper ->
            IssueClickHandler(this@DownloadsOverviewFragment)(newspaper)
        }
    }

    private fun updateScreenState(screenState: ScreenState<*>) {
        // ItemStateObserver maps an empty, fully loaded list to Error as well, so the error
        // container also serves as the empty-list message.
        binding.listContainer.isRefreshing = screenState is ScreenState.Loading
        binding.errorContainer.root.isVisible = screenState is ScreenState.Error
    }

    private fun showSelectionModeToolbar(show: Boolean) {
        // isInvisible keeps the main toolbar's space in the layout, so the contextual toolbar can
        // show in its place without the list shifting.
        binding.toolbar.isInvisible = show
        binding.contextualToolbar.isVisible = show
    }

    private fun updateSelection(selectedCount: Int) {
        // For example, a count of 3 shows the title "3".
        binding.contextualToolbarTitle.text = selectedCount.toString()
    }
}
