/*
 * Hosts a newspaper issue reader that pairs a horizontal page pager with a grid overview of pages.
 * Both sit under a ScalingCoverView that switches between them and zooms. The view model is the
 * hub: pager swipes, button taps and fragment results become view model calls, and its LiveData
 * streams (reader data, page items, reading-status commands, fullscreen flags) drive the pager,
 * the overview and the cover view back. Reader data must reach the cover view before page commands
 * can be mapped to overview positions. Tapping an article replaces this screen with an article
 * pager in the caller's container and reports the new reader position.
 */
package app.reader

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.reader2.observeEvent
import app.reader3.ReaderPosition
import app.newspaper2.ArticleTarget
import app.newspaper2.IssuePage
import app.newspaper2.PagePosition
import app.ui.bindings.ArticlePagerFragment
import app.reader.ReaderCommand.ToIssuePagePositionHalf
import app.di.AppComponent
import webcontent.SingleWebViewFactory
import viewbinding.viewBinding as autoCleared
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import nl.selsaren.newspaperreader.data.dto.PageFrame
import nl.selsaren.newspaperreader.databinding.FragmentNewspaperReaderBinding
import nl.selsaren.newspaperreader.ui.reader.PageReaderView
import nl.selsaren.newspaperreader.ui.reader.ScalingCoverView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import sectionselection.SectionSelectionFragment

class ReaderFragment : Fragment(nl.rd.app.R.layout.fragment_newspaper_reader), AppComponent {
    companion object {
        private const val ARGUMENT_ISSUE_ID = "bundle_key_issue_id"
    }

    /**
     * Binds lazily to requireView(), so it is usable only between view creation and view
     * destruction.
     */
    private val binding: FragmentNewspaperReaderBinding by autoCleared({}) {
        FragmentNewspaperReaderBinding.bind(requireView())
    }

    /**
     * The issue id is a required argument; checkNotNull throws IllegalStateException when it is
     * absent.
     */
    private val issueId: String by lazy { checkNotNull(requireArguments().getString(ARGUMENT_ISSUE_ID)) }
    /**
     * getInt returns 0 when the caller did not supply a container id.
     */
    private val fragmentContainerId: Int by lazy { requireArguments().getInt("bundle_key_fragment_container_id") }
    private val enableGridGesture: Boolean by lazy { requireArguments().getBoolean("bundle_key_enable_page_to_grid_gesture") }

    /**
     * The parameters are read from the arguments on first access, so arguments must be set before
     * the view model is first used.
     */
    val viewModel: ReaderViewModel by viewModel { parametersOf(issueId, enableGridGesture) }

    /**
     * Lazy, so it is first built in onViewCreated, after pageReaderListener (declared further
     * down) has been initialised during construction.
     */
    private val pageAdapter: ReaderPagerAdapter by lazy {
        val singleWebViewResolver: SingleWebViewFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SingleWebViewResolver(this))
        ReaderPagerAdapter(
            pageReaderListener,
            viewModel,
PageHalfSelectionHandler(this),
SingleWebViewFactoryReference(singleWebViewResolver),
            PageScaleHandler(viewModel)
        )
    }
    private val overviewAdapter: OverviewAdapter by lazy { OverviewAdapter(OverviewPageTappedReference(this)) }

    /**
     * Runs each time the fragment becomes visible again, such as after returning from the article
     * pager.
     */
    override fun onStart() {
        super.onStart()
        viewModel.showNavigationButtons()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Toolbar
        Insetter.builder()
            .padding(windowInsetTypesOf(navigationBars = true, statusBars = true))
            .applyToView(binding.root)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // Posts a result on the parent manager under the same key the listener below watches, so a
        // tap opens the section sheet.
        binding.toolbarSectionContainer.setOnClickListener { parentFragmentManager.setFragmentResult("resultSectionNav", bundleOf("resultSectionNav" to 1)) }
        // The section sheet opens on that result, at the current page's section.
        parentFragmentManager.setFragmentResultListener("resultSectionNav", viewLifecycleOwner) { _, _ ->
            val section = viewModel.issue.value?.items?.get(viewModel.pagePositionState.value ?: 0)?.section ?: return@setFragmentResultListener
            SectionSelectionFragment().apply { arguments = bundleOf("bundle_key_initial_section" to SectionSelectionMapper(section)) }
                .show(childFragmentManager, "SectionSelectionFragment")
        }
        // Every menu item opens the overview; the click is always reported as handled.
        binding.toolbar.setOnMenuItemClickListener {
            binding.scalingCoverView.showOverview()
            true
        }

        // ScalingCoverView & Pager
        binding.scalingCoverView.doOnLayout {
            // After the cover view's first layout, the pager takes its exact height so both layers
            // line up.
            binding.readerPager.layoutParams.height = it.height
        }

        // Pager
        binding.readerPager.adapter = pageAdapter
        binding.readerPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Track the last scroll state so onPageSelected can tell a user swipe from a
                // programmatic jump.
                var previousState = 0
                var wasDragged = false

                override fun onPageScrollStateChanged(state: Int) {
                    // True only for the DRAGGING to SETTLING step of a released swipe; a
                    // setCurrentItem call starts from IDLE and so leaves it false.
                    wasDragged = (previousState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING)
                    previousState = state
                }

                override fun onPageSelected(i: Int) {
                    viewModel.selectPage(i, wasDragged)
                    if (wasDragged) {
                        val linearLayoutManager =
                            binding.readerRecyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()

                        // Maps the pager index to the overview item index through the reader data;
                        // without reader data the pager index is used unchanged.
                        val pageItemPosition = binding.scalingCoverView.readerData?.findFirstIndexOf(i) ?: i

                        // Only scroll the overview when the selected page is not already fully visible there
                        if (firstVisibleItemPosition > pageItemPosition || pageItemPosition > lastVisibleItemPosition) {
                            binding.readerRecyclerView.scrollToPosition(pageItemPosition)
                        }
                    }
                }
            }
        )

        // RecyclerView
        binding.readerRecyclerView.adapter = overviewAdapter
        val columns = resources.getInteger(nl.rd.app.R.integer.issue_page_overview_columns)
        val spanCountGrid = GridLayoutManager(requireContext(), columns)
        // View types 0 and 2 take one column and type 1 takes two; any other type throws. With 2
        // columns, a type 1 item fills a whole row.
        spanCountGrid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int =
                when (binding.readerRecyclerView.adapter?.getItemViewType(i)) {
                    0,2 -> 1
                    1 -> 2
                    else -> throw IllegalStateException()
                }
        }
        binding.readerRecyclerView.layoutManager = spanCountGrid
        binding.readerRecyclerView.addItemDecoration(
            ItemSpacingDecoration(
                topMargin = resources.getDimensionPixelSize(nl.rd.app.R.dimen.news_article_horizontal_spacing),
sideMargin = resources.getDimensionPixelSize(nl.rd.app.R.dimen.news_article_horizontal_spacing_half)
        )
        )

        // Buttons
        binding.goNext.setOnClickListener { viewModel.goToNextPage() }
        binding.goPrevious.setOnClickListener {
            // The previous index is null on the first page, so the button does nothing there.
            val previousPage: Int? = binding.readerPager.currentItem.minus(1).takeUnless { it < 0 }
            if (previousPage != null) viewModel.selectPage(previousPage, false)
        }

        // The article result carries a page order, with -1 meaning none was sent; the matching
        // page is opened at the half holding that frame.
        setFragmentResultListener("articleRequestKey") { _, bundle ->
            val targetOrder = bundle.getInt("resultTargetOrder", -1)
            if (targetOrder >= 0) {
                val pages = viewModel.readerData.value?.items ?: emptyList()
                // Pairs each page with its frame for the target order; the page side is null
                // wherever no frame matched, so the search below only accepts real matches.
                val pairs = pages.map { issuePage: IssuePage ->
                            val frame: PageFrame? = issuePage.page.frames.firstOrNull { it.pageNumber == targetOrder }
                            Pair(frame, issuePage.takeIf { frame != null })
                        }

                pairs.firstOrNull { it.first != null && it.second != null }?.let { pair ->
                        val pagePosition =
                            if ((pair.first?.frameRegions ?: emptyList()).any { it.parsePoints(false).first().first < 0.5f }) PagePosition.LEFT else PagePosition.RIGHT
                        val toPagePositionHalf = ToIssuePagePositionHalf(
                            pages.indexOf(pair.second),
                            pair.second!!,
                            half = pagePosition
                        )
                        // Handed to the view model rather than applied here; it returns through
                        // readingStatus and ends up in selectPage.
                        viewModel.pageSelection.value = toPagePositionHalf
                    }
            }
        }

        // ViewModel
        viewModel.issue.observe(viewLifecycleOwner) {
            // A new issue makes the view model build its pages, which come back as readerData and
            // pageItems.
            viewModel.getIssuePages(it)
        }
        viewModel.readerData.observe(viewLifecycleOwner) {
            // The cover view keeps this data for mapping pager positions to overview positions in
            // the callbacks above and below.
            binding.scalingCoverView.readerData = it
            overviewAdapter.submitList(it.pageList)
        }
        viewModel.isFullscreenLive.observe(viewLifecycleOwner) { isFullscreen ->
            val window = requireActivity().window
            val insetsController =
                WindowInsetsControllerCompat(window, window.decorView)
            // Hides or shows the status and navigation bars together.
            if (isFullscreen) insetsController.hide(WindowInsetsCompat.Type.systemBars())
            else insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
        viewModel.isFullscreenOptionLive.observe(viewLifecycleOwner) {
            // Rebuilds the options menu so its items reflect whether fullscreen is offered.
            requireActivity().invalidateOptionsMenu()
        }
        viewModel.fullscreenData.observe(viewLifecycleOwner) {
            binding.fullscreenButton.isVisible = it
        }
        viewModel.navButtonMode.observe(viewLifecycleOwner) {
            // BOTH shows both arrows; NEXT or PREVIOUS shows only that one.
            binding.goNext.isVisible = it == PageNavigationMode.NEXT || it == PageNavigationMode.BOTH
            binding.goPrevious.isVisible = it == PageNavigationMode.PREVIOUS || it == PageNavigationMode.BOTH
        }
        viewModel.showNavButtons.observe(viewLifecycleOwner) {
            binding.goNextPreviousContainer.isVisible = it
        }
        viewModel.sectionName.observe(viewLifecycleOwner, binding.toolbarSectionTitle::setText)
        viewModel.framesContourVisible.observe(viewLifecycleOwner) {
            pageAdapter.debugEnabled = it
        }
        viewModel.readerPositionEvent.observeEvent(viewLifecycleOwner) {
            // Each one-shot reader position event is passed back to the view model as a
            // reading-status change.
            viewModel.readingStatusChanged(it)
        }
        viewModel.pageItems.observe(viewLifecycleOwner, pageAdapter::submitList)
        // The view model's page commands move the pager, the overview and the cover view together;
        // without reader data a position can't be mapped to the overview, so it is ignored.
        viewModel.readingStatus.observe(viewLifecycleOwner) { command ->
            when (command) {
                is ReaderCommand.ToIssuePagePosition -> binding.scalingCoverView.readerData?.let { readerData ->
                    binding.readerPager.setCurrentItem(command.position, true)
                    // The pager index and the overview index can differ, so the overview scrolls
                    // to the first overview item for that page.
                    binding.readerRecyclerView.scrollToPosition(readerData.findFirstIndexOf(command.position))
                    binding.scalingCoverView.setPagePosition(command.position)
                }
                is ToIssuePagePositionHalf -> selectPage(command.page, command.half)
                else -> Unit
            }
        }
        viewModel.hasMultiplePages.observe(viewLifecycleOwner) { hasMultiplePages ->
            binding.scalingCoverView.also {
                // With a single page the scale gesture is disabled and the cover view is pinned to
                // position 0.
                it.disableScaleGesture = !hasMultiplePages
                if (!hasMultiplePages) it.setPagePosition(0)
            }
        }

        binding.fullscreenButton.setOnClickListener {
            viewModel.showOptInIfNeeded()
        }

        binding.scalingCoverView.listener = scalingCoverListener
    }

    /**
     * Keeps the view model in step with the cover view: the pager view brings back the nav
     * buttons, while the overview hides them and blocks fullscreen.
     */
    private val scalingCoverListener = object :ScalingCoverView.PageChangeListener{
        override fun onPagerShown() {
            viewModel.showNavButtons.value = true
        }

        override fun onTransitionProgress() {}
        override fun onOverviewShown() {
            viewModel.fullscreenAllowed.value = false
            viewModel.showNavButtons.value = false
        }
    }

    /**
     * Jumps to a page and half without animation. The half is recorded before the reader-data
     * check, so it is kept even when no data is loaded yet. The position is found by matching page
     * ids in the reader data.
     */
    fun selectPage(page: IssuePage, half: PagePosition) {
        requireActivity().invalidateOptionsMenu()
            viewModel.lastDirectionData.value = half
            val readerData = binding.scalingCoverView.readerData ?: return
            val position = readerData.items.indexOfFirst { it.page.id == page.page.id }
        binding.readerPager.setCurrentItem(position, false)
        binding.scalingCoverView.openPage(position, page, half)
    }

    /**
     * Opens an article in the caller's container and records it as the current reader position.
     */
    private val pageReaderListener: PageReaderView.ArticleClickListener = object : PageReaderView.ArticleClickListener {
        override fun onArticleClick(page: IssuePage, frame: PageFrame) {
            // A tap before the newspaper is loaded throws IllegalStateException.
            val newspaper = viewModel.newspaper.value ?: throw IllegalStateException()
            // The page number passed is the current position plus one, e.g. position 0 gives page
            // 1.
            val target = ArticleTarget.ArticleTargetFactory.create(newspaper, page, frame, (viewModel.pagePositionState.value ?: 0)  + 1)
            parentFragmentManager.commit {
                setReorderingAllowed(true)
                // Added to the back stack, so back returns to this reader.
                replace(fragmentContainerId , ArticlePagerFragment::class.java, bundleOf("extraTarget" to target), "ArticlePagerFragment")
                addToBackStack(null)
            }
            // The page number falls back to 0 when the target has none.
            val readerPosition = ReaderPosition.ArticleSelected(target.newspaperEdition, target.pageNumber ?: 0, target.sectionName, target.articleId)
            viewModel.readingStatusChanged(readerPosition)
        }

        // Selection without a click does nothing here.
        override fun onArticleSelected(page: IssuePage, frame: PageFrame) {}
    }
}
