package onboarding

import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import nl.rd.ui.onboarding.OnBoardingFragment
import onboarding.OnBoardingViewModel.SlideNavigation

/**
 * Observer for on boarding fragment state intake.
 *
 * @property fragment The on boarding fragment whose buttons and pager follow the slide navigation state
 */
class OnBoardingStateObserver(
    private val fragment: OnBoardingFragment
) : (SlideNavigation) -> Unit {
    override fun invoke(state: SlideNavigation) {
        val binding = fragment.binding

        // Starts the transition before changing visibility so the button changes animate together.
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition())
        binding.successButton.isVisible = state == SlideNavigation.End
        // Next shows on every slide but the last; previous only on middle slides.
        binding.nextButton.isVisible =
            state == SlideNavigation.Forward || state == SlideNavigation.ForwardBackward
        binding.previousButton.isVisible = state == SlideNavigation.ForwardBackward
        // Swiping is disabled on the last slide so leaving it requires the success button.
        binding.pager.isUserInputEnabled = !(state == SlideNavigation.End)
    }
}
