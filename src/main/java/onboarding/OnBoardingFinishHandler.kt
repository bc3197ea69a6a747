package onboarding

import nl.rd.ui.onboarding.OnBoardingFragment

/**
 * Handler for on boarding finish.
 *
 * @property fragment The fragment which implements on boarding finish related functionality.
 */
class OnBoardingFinishHandler(
    private val fragment: OnBoardingFragment
) : (Unit) -> Unit {
    /**
     * The Unit argument carries nothing; any emission finishes onboarding.
     */
    override fun invoke(p1: Unit) {
        fragment.finishOnboarding()
    }
}
