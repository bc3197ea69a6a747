package nl.rd.ui.consent

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.View
import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dev.chrisbanes.insetter.windowInsetTypesOf
import consent.ConsentArgs
import common.LandingListener
import consent.ConsentUIState
import app.consent.ConsentViewModel
import flow.collectWhenStarted
import nl.rd.app.R
import nl.rd.databinding.FragmentConsentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.NoOpClear
import toolbar.ToolbarHelper
import toolbar.ToolbarSettings
import viewbinding.viewBinding as autoClearedValue

/**
 * Displays the consent text to the user.
 * Allows the user to either accept all options or accept only the analytics options.
 */
class ConsentFragment : Fragment(R.layout.fragment_consent) {

	private val binding by autoClearedValue(NoOpClear) {
		FragmentConsentBinding.bind(requireView())
	}

	private val viewModel by viewModel<ConsentViewModel>()

	private val args by navArgs<ConsentArgs>()

	/**
	 * Consent is reloaded each time the fragment starts, not only when its view is created.
	 */
	override fun onStart() {
		super.onStart()

		viewModel.loadConsent()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Consent content
		binding.content.also { content ->
			content.movementMethod = ScrollingMovementMethod()
			// Makes web URLs in the consent text tappable; the scrolling movement method keeps the
			// text scrollable alongside this.
			Linkify.addLinks(content, Linkify.WEB_URLS)
		}

		// Accept all button
		binding.acceptAllButton.setOnClickListener {
			// Both flags are set before completeConsent so the choice is recorded in full before
			// the call.
			viewModel.acceptAnalytics = true
			viewModel.acceptAdvertising = true
			viewModel.completeConsent()
		}

		// Accept analytics button
		binding.acceptAnalyticsButton.setOnClickListener {
			viewModel.acceptAnalytics = true
			// Advertising is set false explicitly so an earlier accept-all choice is not kept.
			viewModel.acceptAdvertising = false
			viewModel.completeConsent()
		}

		// The toolbar and fixed top padding are applied only when the navigation arguments ask for
		// a visible toolbar.
		if (!args.hideToolbar) {
			val portrait = ToolbarSettings()
			val landscape = ToolbarSettings()
			val bottomNavActions = arrayListOf<View>()
			portrait.setFlags(windowInsetTypesOf(navigationBars = true, statusBars = true), 8)
			// Apply the helper on the fragment's root view
			val frameLayout = binding.root
			val toolbarHelper = ToolbarHelper(portrait, landscape, null, 0, bottomNavActions)
			toolbarHelper.attach(frameLayout)

			// Fixed top padding
			val padding = (8 * Resources.getSystem().displayMetrics.density).toInt()
			// Only the top padding is replaced; the other sides keep their current values.
			frameLayout.setPadding(
				/* left   = */ frameLayout.paddingLeft,
				/* top    = */ padding,
				/* right  = */ frameLayout.paddingRight,
				/* bottom = */ frameLayout.paddingBottom,
			)
		}

		// Collects only while the view lifecycle is at least started, so navigateUp never runs
		// against a stopped view.
		viewModel.value.collectWhenStarted(viewLifecycleOwner) { state ->
			when (state) {
				// Do nothing
				is ConsentUIState.Default -> Unit

				// Close on success; the landing's consent graph has nothing to go up to, so the
				// landing loads what comes next.
				is ConsentUIState.Accepted -> if (!findNavController().navigateUp()) (activity as? LandingListener)?.refresh()
			}
		}
	}
}
