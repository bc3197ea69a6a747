/*
 * Holds the onboarding slides and drives the pager's button state. Each slide pairs a layout
 * resource with its analytics screen, and the layout ids are copied into slideLayoutIds as plain
 * ints. The page change listener launches PageSelectedCoroutine in the view model scope for each
 * selected position, then maps that position to a SlideNavigation value. Observers read
 * navigationState and nextEvent as read-only LiveData over private mutable holders.
 */
package onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import repository.Analytics2
import app.analytics3.ScreenName
import app.domain.TooltipStore
import kotlinx.coroutines.launch
import nl.rd.app.R
import app.reader2.Event

class OnBoardingViewModel(
    private val appPreferences: TooltipStore,
    val analytics: Analytics2
) : ViewModel() {
    /**
     * Tells the view which buttons to show: Forward for the first slide, ForwardBackward for
     * middle slides and End for the last.
     */
    enum class SlideNavigation {
        ForwardBackward, // prev & next button
        Forward, // next button
        End // success button
    }

    /**
     * The index in this list matches the index in slideLayoutIds, which the listener compares
     * positions against.
     */
    val slideLayouts: List<Pair<Int, ScreenName.OnboardingScreen>> = listOf(
        Pair(R.layout.fragment_onboarding_slide_intro, ScreenName.OnboardingScreen.WelcomePage.instance),
        Pair(R.layout.fragment_onboarding_slide_readinglist, ScreenName.OnboardingScreen.SharePage.instance),
        Pair(R.layout.fragment_onboarding_slide_puzzles, ScreenName.OnboardingScreen.PuzzlesPage.instance),
        Pair(R.layout.fragment_onboarding_slide_media, ScreenName.OnboardingScreen.MediaPage.instance),
        Pair(R.layout.fragment_onboarding_slide_notifications, ScreenName.OnboardingScreen.PushNotificationsPage.instance),
        Pair(R.layout.fragment_onboarding_slide_newspaper, ScreenName.OnboardingScreen.NewspaperPage.instance)
    )

    /**
     * Filled in init from slideLayouts; the capacity only presizes it, so the list starts empty.
     */
    val slideLayoutIds: ArrayList<Int> = ArrayList<Int>(slideLayouts.size)
    private val mutableNavigationState = MutableLiveData<SlideNavigation>()
    val navigationState: LiveData<SlideNavigation> = mutableNavigationState

    private val mutableNextEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    val nextEvent: LiveData<Event<Unit>> = mutableNextEvent

    val pageChangeListener: ViewPager2.OnPageChangeCallback = OnBoardingPageChangeListener(this)

    init {
        for (i in slideLayouts.indices) {
            slideLayoutIds.add(slideLayouts[i].first)
        }
    }

    class OnBoardingPageChangeListener(
        private val viewModel: OnBoardingViewModel
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.viewModelScope.launch {
                PageSelectedCoroutine(viewModel, position)()
            }

            // With six slides, 0 gives Forward, 5 gives End and 1 to 4 give ForwardBackward. The 0
            // branch is checked first, so a single slide would show Forward, not End.
            when (position) {
                0 -> {
                    viewModel.mutableNavigationState.value = SlideNavigation.Forward
                }
                viewModel.slideLayoutIds.size - 1 -> {
                    viewModel.mutableNavigationState.value = SlideNavigation.End
                }
                else -> {
                    if (position > 0) {
                        viewModel.mutableNavigationState.value = SlideNavigation.ForwardBackward
                    }
                }
            }
        }
    }
}
