package nl.rd.ui.settings

import nl.rd.ui.onboarding.OnBoardingFragment

/**
 * Reuses the onboarding flow from settings, where finishing returns to the caller instead of
 * continuing.
 */
class SettingsOnBoardingFragment : OnBoardingFragment() {

    // Leaves the onboarding by going back to the previous screen
    override fun finishOnboarding() = requireActivity().onBackPressedDispatcher.onBackPressed()

}
