/*
 * Hosts the home screen: a toolbar, a pager of pages with tabs, and navigation to the Sunday
 * alert, login and the podcast paywall. The view model gets two parameters: the activity's
 * first-visit flag, which is passed as true only when the fragment was not restored from saved
 * state, and the section argument. onCreate sets recreated before onViewCreated first touches the
 * lazy homeViewModel, so the flag is ready when the view model is created.
 */
package nl.rd.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navArgs
import androidx.navigation.ui.onNavDestinationSelected
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.reader2.observeEvent as observeEventAndCallAction
import app.main.MainActivityArgs
import nl.rd.app.R
import nl.rd.databinding.FragmentHomeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.extension.setupPodcastPaywall as setUpPodcastPaywall
import toolbar.ToolbarHelper as ToolbarConfig
import toolbar.ToolbarSettings as ToolbarItems
import viewbinding.viewBinding as autoClearedValue

class HomeFragment : Fragment(R.layout.fragment_home) {
	internal val binding by autoClearedValue { FragmentHomeBinding.bind(requireView()) }
	private val args by navArgs<HomeFragmentArgs>()
	private val homeViewModel by viewModel<HomeViewModel> {
		parametersOf(
			requireActivity().navArgs<MainActivityArgs>().value.isFirstTimeVisit && !recreated,
			args.section
		)
	}
	/**
	 * Must be set before homeViewModel is first read, or a restored fragment would repeat
	 * first-visit behaviour.
	 */
	private var recreated: Boolean = false

	override fun onSaveInstanceState(outState: Bundle) {
		// The key is read back in onCreate, so any restored instance counts as recreated.
		outState.putBoolean("isRecreated", true)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		val startItems = ToolbarItems()
		val endItems = ToolbarItems()
		endItems.setFlags(windowInsetTypesOf(statusBars = true), 15)
		ToolbarConfig(startItems, endItems, null, 0, ArrayList())
			.attach(binding.toolbar)

		binding.toolbar.run {
			setOnMenuItemClickListener { it.onNavDestinationSelected(findNavController()) }
			// The navigation icon closes the whole activity rather than popping the back stack.
			setNavigationOnClickListener { requireActivity().finish() }
		}

		homeViewModel.pages.observe(viewLifecycleOwner, HomePagerInitializer(this))
		// Tabs appear only when there are at least two pages, so a single page hides them.
		homeViewModel.pages.observe(viewLifecycleOwner) { pages ->
			binding.tabs.isVisible = pages.size > 1
		}
		homeViewModel.sundayAlert.observe(viewLifecycleOwner, NavigateToSundayAlert(this))
		homeViewModel.startLogin.observe(viewLifecycleOwner, NavigateToAuthGraph(this))
		// Each event moves the pager to the given page index.
		homeViewModel.articleIndex.observeEventAndCallAction(viewLifecycleOwner) { binding.pager.currentItem = it }

		setUpPodcastPaywall(
			HomeFragmentDirections.Companion::actionToPodcastPaywallFragment
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		recreated = savedInstanceState?.getBoolean("isRecreated") ?: false
	}
}
