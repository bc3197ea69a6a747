package onboarding

/**
 * Tracks the screen view of the onboarding slide selected at position.
 */
class PageSelectedCoroutine(
    private val viewModel: OnBoardingViewModel,
    private val position: Int
) {
    suspend operator fun invoke() {
        // position must be a valid index into slideLayouts, or this throws
        // IndexOutOfBoundsException.
        viewModel.analytics.trackScreenView(viewModel.slideLayouts[position].second)
    }
}
