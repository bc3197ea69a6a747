/*
 * Shows the splash screen: a logo animation, a retry button and an open-downloads button, plus an
 * error container whose visibility follows the app state. The view model's flag for a finished
 * logo animation controls the animation across the lifecycle. The animation starts only on first
 * creation, is cancelled in onPause and resumed in onResume, and is left alone once the flag is
 * set. Button taps go to the view model, and its openDownloads events go to
 * NavigateToDownloadsHandler.
 */
package nl.rd.ui.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.splash.ErrorStateVisibilityBinder
import app.splash.NavigateToDownloadsHandler
import app.splash.SplashViewModel
import viewbinding.NoOpClear as ClearAction
import viewbinding.FragmentViewBindings
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.reader2.observeEvent as listen
import nl.rd.app.R
import nl.rd.databinding.FragmentSplashBinding
import toolbar.ToolbarHelper
import toolbar.ToolbarSettings
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ViewModelOwner as ViewModelStoreProvider

class SplashFragment : Fragment(R.layout.fragment_splash) {

    /**
     * Built on first access from the inflated view; onPause and onResume read it too, so they rely
     * on the view existing while the fragment is resumed.
     */
    val binding by FragmentViewBindings.autoCleared(this, ClearAction) {
        FragmentSplashBinding.bind(requireView())
    }

    // Shares the view model scoped to the hosting activity.
    private val viewModel: SplashViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Both the store owner and the state registry come from the activity, so this instance
        // outlives the fragment and its view.
        getViewModel<SplashViewModel>(null, {
            val storeOwner = requireActivity()
            val stateRegistry = requireActivity()
            ViewModelStoreProvider(storeOwner, stateRegistry)
        })
    }

    override fun onPause() {
        // Once the logo animation is done it is left alone; otherwise it is stopped and its
        // listeners dropped so onResume can add one again without doubling.
        if (!viewModel.isLogoAnimationDone.value) {
            binding.logoAnimation.apply {
                cancelAnimation()
                removeAllAnimatorListeners()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, and whether or not the animation has finished.
        viewModel.trackSplashScreenView()
        if (!viewModel.isLogoAnimationDone.value) {
            binding.logoAnimation.apply {
                // When the logo animation finishes, that is flagged, which also makes later
                // pause and resume skip the animation.
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        viewModel.isLogoAnimationDone.value = true
                    }
                })
                // Resumed only after the listener is attached, so an end reached straight away
                // still sets the flag.
                resumeAnimation()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // On first creation, playAnimation here is followed by onResume attaching the end
            // listener. After recreation from saved state, only onResume drives the animation.
            if (savedInstanceState == null) {
                logoAnimation.playAnimation()
            }
            retryButton.setOnClickListener {
                viewModel.onRetryClicked()
            }
            openDownloadsButton.setOnClickListener {
                viewModel.onOpenDownloadsClicked()
            }
        }
        // Attached to the error container. Only the second settings object is given the
        // navigation-bar inset type, with the flag value as shown.
        ToolbarHelper(
            ToolbarSettings(),
            ToolbarSettings().apply { setFlags(windowInsetTypesOf(navigationBars = true), 15) },
            null,
            0,
            ArrayList()
        ).attach(binding.errorContainer)
        // Observed on the view lifecycle, so observers end with the view while the view model,
        // held by the activity, keeps its state.
        viewModel.appState.observe(viewLifecycleOwner, ErrorStateVisibilityBinder(this))
        viewModel.openDownloads.listen(viewLifecycleOwner, NavigateToDownloadsHandler(this))
    }
}
