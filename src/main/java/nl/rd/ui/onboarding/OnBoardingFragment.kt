/*
 * Runs the onboarding slides in a ViewPager2 fed by a SlideAdapter of the view model's slide
 * layout ids, with a TabLayout as page indicator and next, previous and finish buttons. The view
 * model's page change listener is registered on the pager in onViewCreated and unregistered when
 * the binding is released. Navigation state and the next event go to observer classes that receive
 * this fragment and are bound to the view's lifecycle.
 */
package nl.rd.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import viewbinding.viewBinding
import nl.rd.app.R
import nl.rd.databinding.FragmentOnboardingBinding
import flow.FlowObserver
import onboarding.ActionOnBoardingFragmentToMain
import onboarding.OnBoardingFinishHandler
import onboarding.OnBoardingStateObserver
import onboarding.OnBoardingViewModel
import onboarding.SlideAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the full onboarding flow as a ViewPager2 + TabLayout.
 */
open class OnBoardingFragment : Fragment(R.layout.fragment_onboarding) {

    private val viewModel: OnBoardingViewModel by viewModel()
    val binding by viewBinding(::onBindingCleared) { FragmentOnboardingBinding.bind(requireView()) }

    /**
     * Lazy, so one adapter lives as long as the fragment and is reattached to the pager of each
     * recreated view.
     */
    private val pagerAdapter by lazy { SlideAdapter(viewModel.slideLayoutIds) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.adapter = pagerAdapter

        val tabLayoutMediator = TabLayoutMediator(binding.indicator, binding.pager) { _, _ -> }
        // Attaching requires the pager to already have an adapter, which is why the adapter is set
        // first; the empty lambda leaves the tabs unlabelled.
        tabLayoutMediator.attach()

        binding.nextButton.setOnClickListener {
            // ViewPager2 clamps the index, so next on the last slide stays put, and previous on
            // slide 0 (giving -1) stays on 0.
            binding.pager.currentItem = binding.pager.currentItem + 1
        }
        binding.previousButton.setOnClickListener {
            binding.pager.currentItem = binding.pager.currentItem - 1
        }
        binding.successButton.setOnClickListener {
            finishOnboarding()
        }

        binding.pager.registerOnPageChangeCallback(viewModel.pageChangeListener)

        viewModel.navigationState.observe(viewLifecycleOwner, OnBoardingStateObserver(this))
        FlowObserver.observe(viewModel.nextEvent, viewLifecycleOwner, OnBoardingFinishHandler(this))
    }

    /**
     * Navigates onward and finishes the hosting Activity.
     */
    open fun finishOnboarding() {
        findNavController().navigate(ActionOnBoardingFragmentToMain(true))
        requireActivity().finish()
    }

    // Called when the auto-cleared binding is released
    private fun onBindingCleared(binding: FragmentOnboardingBinding?) {
        binding?.pager?.unregisterOnPageChangeCallback(viewModel.pageChangeListener)
    }
}
