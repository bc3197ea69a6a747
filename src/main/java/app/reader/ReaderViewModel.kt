/*
 * Holds the reader screen's state for one issue, loaded by id from NewspaperRepository. Two
 * independent coroutines in init fill the issue record and its section index. All page changes go
 * through selectPage or setCurrentPage. These update the shared position, the command stream and
 * the saved last page seen, and the derived LiveData recompute the section name, the page event
 * and the navigation mode from that position. Fullscreen and the fullscreen option depend on both
 * the repository's isSyncing flow and local flags.
 */
package app.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.net.AccessibilityStatus
import app.net.NewspaperRepository
import app.newspaper2.IssuePage
import app.newspaper2.PagePosition
import app.newspaper2.SectionIndex
import app.reader2.Event
import app.reader3.Issue
import app.reader3.PositionListener
import app.reader3.ReaderPosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import util.DateUtils

class ReaderViewModel(
    private val issueId: String,
    private val newspaperRepository: NewspaperRepository,
    private val readingStatusTracker: PositionListener,
    private val autoHideNavBar: Boolean,
    private val accessibilityRepository: AccessibilityStatus
) : ViewModel() {
    /**
     * Eager sharing starts collecting at construction, so value can be read synchronously; it
     * stays false until the flow first emits.
     */
    private val navButtonsEnabled = newspaperRepository.isAutoDownloadEnabledFlow
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)
    private var navigationJob: Job? = null
    private var pageLoadJob: Job? = null
    private val issueData = MutableLiveData<SectionIndex>()
    val issue: LiveData<SectionIndex> = issueData
    private val newspaperData = MutableLiveData<Issue>()
    val newspaper: LiveData<Issue> = newspaperData
    val newspaperTitle: LiveData<String> = newspaper.map { DateUtils.formatDutchDate(it.publicationDate) }
    private val currentPositionData = MutableLiveData(0)
    val swipeDirectionData = MutableLiveData(PagePosition.LEFT)
    val lastDirectionData = MutableLiveData(PagePosition.LEFT)
    private val readingStatusData = MutableLiveData<ReaderCommand>()
    val readingStatus: LiveData<ReaderCommand> = readingStatusData
    private var currentPage = 0
    val fullscreenOptionData = MutableLiveData(false)
    val hasMultiplePages = issue.map { it.itemCount > 1 }
    private val pageSwitchable = MutableLiveData(true)
    /**
     * Looks up the item at the current position and yields its section name, or an empty string
     * when the section is null; a change of swipe direction also triggers a new emission.
     */
    private val pageState = issue.combineWith(currentPositionData).combineWith(swipeDirectionData)
        .map { it.first.first.items[it.first.second].section?.name.orEmpty() }
    val hasSectionName = pageState.map { it.isNotEmpty() }
    val fullscreenAllowed = MutableLiveData(autoHideNavBar)
    /**
     * The option is enabled only while the repository is syncing and the current page is not an
     * interstitial.
     */
    val isFullscreenOptionEnabled = newspaperRepository.isSyncing.combine(
        pageSwitchable.asFlow()
    ) { enabled, isPageView -> enabled && isPageView }.asLiveData()
    val fullscreenData = MutableLiveData(false)
    val isFullscreen = newspaperRepository.isSyncing.combine(
        fullscreenData.asFlow()
    ) { enabled, isFullScreen -> enabled && isFullScreen }.asLiveData()
    val areFramesContourVisible = liveData {
        emit(newspaperRepository.isOnboardingComplete())
    }
    /**
     * Seeded with whatever navButtonsEnabled holds at construction; afterwards only
     * showNavigationButtons changes it.
     */
    private val navButtonsVisibleData = MutableLiveData(navButtonsEnabled.value)
    val navButtonMode = navButtonsVisibleData.combineWith(
        pageSwitchable
    ).map {
        // currentPage is a plain field, so this is re-evaluated only when visibility or
        // pageSwitchable changes. Checks run in order: with itemCount 5, page 0 gives NEXT, page 4
        // gives PREVIOUS, and page 2 gives BOTH. A single-page issue at page 0 gives NEXT.
        when {
            it.first.not() -> PageNavigationMode.NONE
            it.second.not() -> PageNavigationMode.NONE
            currentPage == 0 -> PageNavigationMode.NEXT
            currentPage == issue.value?.itemCount?.minus(1) -> PageNavigationMode.PREVIOUS
            else -> PageNavigationMode.BOTH
        }
    }
    /**
     * Page numbers are 1-based, so position 0 becomes page 1; distinctUntilChanged keeps an
     * identical Page from being wrapped in a fresh Event.
     */
    val pageItem = pageState.combineWith(currentPositionData).combineWith(newspaper).map {
        ReaderPosition.Page(
            currentSectionName = it.first.first,
            currentPageNumber = it.first.second.inc(),
            issueEdition = DateUtils.formatDutchDate(it.second.publicationDate),
            publicationDate = it.second.publicationDate
        )
    }.distinctUntilChanged().map { Event(it) }

    /**
     * The issue's pages as ReaderFragment shows them: the cover view and the overview take the
     * whole index, the pager its items (interstitials included).
     */
    val readerData = MutableLiveData<SectionIndex>()
    val pageItems: LiveData<List<IssuePage>> = readerData.map { it.items }

    // The names ReaderFragment reads this state by.
    val showNavButtons: MutableLiveData<Boolean> get() = navButtonsVisibleData
    val sectionName: LiveData<String> get() = pageState
    val pagePositionState: LiveData<Int> get() = currentPositionData
    val pageSelection: MutableLiveData<ReaderCommand> get() = readingStatusData
    val isFullscreenLive: LiveData<Boolean> get() = isFullscreen
    val isFullscreenOptionLive: LiveData<Boolean> get() = isFullscreenOptionEnabled
    val framesContourVisible: LiveData<Boolean> get() = areFramesContourVisible
    val readerPositionEvent: LiveData<Event<ReaderPosition.Page>> get() = pageItem

    init {
        viewModelScope.launch {
            // A missing issue ends this coroutine with IllegalStateException before any state is
            // set.
            val loadedNewspaper = newspaperRepository.getIssueById(issueId) ?: throw IllegalStateException(
                "Unable to retrieve given newspaper"
            )
            newspaperData.value = loadedNewspaper
            // Must follow the assignment above, because setCurrentPage returns early while
            // newspaperData is null; since the index equals lastPageSeen, nothing is saved.
            setCurrentPage(loadedNewspaper.lastPageSeen)
        }
        // Runs independently of the first launch, so the index may arrive before or after the
        // issue record.
        viewModelScope.launch {
            issueData.value = newspaperRepository.getArticleDetail(issueId)
        }
    }

    fun selectPage(selectedPageIndex: Int, animated: Boolean) {
        if (animated) {
            // Moving to the same or a higher index gives LEFT, and a lower one gives RIGHT: from
            // 3, selecting 5 gives LEFT, selecting 1 gives RIGHT.
            lastDirectionData.value = if (selectedPageIndex >= (currentPositionData.value
                    ?: 0)
            ) PagePosition.LEFT else PagePosition.RIGHT
        }
        // Before the index loads, page is null and the target counts as a normal page.
        val page = issueData.value?.items?.get(selectedPageIndex)
        val nonPage = (page is IssuePage.InterstitialPage)
        // Runs before pageSwitchable is set, so navButtonMode sees the new currentPage when it
        // recomputes.
        setCurrentPage(selectedPageIndex)
        pageSwitchable.value = !nonPage
        fullscreenAllowed.value = !nonPage && autoHideNavBar
        showNavigationButtons()
    }

    fun setCurrentPage(selectedPageIndex: Int) {
        val currentNewspaper = newspaperData.value ?: return

        currentPositionData.value = selectedPageIndex
        readingStatusData.value = ReaderCommand.ToIssuePagePosition(selectedPageIndex)
        currentPage = selectedPageIndex
        // Saves only on a real change; cancelling the previous job means a save still pending for
        // an older page is dropped in favour of the latest.
        if (currentNewspaper.lastPageSeen != selectedPageIndex) {
            pageLoadJob?.cancel()
            val updatedNewspaper = currentNewspaper.copy(
                lastPageSeen = selectedPageIndex
            )
            newspaperData.value = updatedNewspaper
            pageLoadJob = viewModelScope.launch {
                newspaperRepository.saveIssue(
                    updatedNewspaper
                )
            }
        }
    }

    // Shows the buttons for a few seconds, then keeps them only while accessibility is enabled
    fun showNavigationButtons() {
        // Cancelling restarts the three-second window on every call instead of letting an earlier
        // timer hide the buttons early.
        if (navButtonsEnabled.value) {
            navigationJob?.cancel()
            navigationJob = viewModelScope.launch {
                navButtonsVisibleData.value = true
                delay(3_000)
                navButtonsVisibleData.value = accessibilityRepository.isEnabled()
            }
        }
    }

    fun getIssuePages(index: SectionIndex) {
        readerData.value = index
    }

    fun goToNextPage() {
        val next = currentPage + 1
        // Ignored past the last item, and also while the index is unloaded, since itemCount then
        // counts as 0.
        if (next < (issue.value?.itemCount ?: 0)) selectPage(next, false)
    }

    /**
     * The fullscreen button turns fullscreen on.
     */
    fun showOptInIfNeeded() {
        // Only the local flag is set; isFullscreen becomes true only while isSyncing is also true.
        fullscreenData.value = true
    }

    fun readingStatusChanged(position: ReaderPosition) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the tracker call is cancelled if the ViewModel is cleared
            // first.
            readingStatusTracker.onPageChanged(position)
        }
    }
}
