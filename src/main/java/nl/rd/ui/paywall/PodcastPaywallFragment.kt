package nl.rd.ui.paywall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import viewbinding.viewBinding
import nl.rd.app.R
import nl.rd.databinding.FragmentPaywallPodcastBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PodcastPaywallFragmentArgs
import paywall.PodcastPaywallState
import paywall.PodcastPaywallViewModel

/**
 * The view model is created per fragment with the podcast id from the navigation arguments as its
 * parameter.
 */
class PodcastPaywallFragment : Fragment(R.layout.fragment_paywall_podcast) {

    private val binding by viewBinding(FragmentPaywallPodcastBinding::bind)
    private val args by navArgs<PodcastPaywallFragmentArgs>()
    private val viewModel: PodcastPaywallViewModel by viewModel { parametersOf(args.podcastId) }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the background reloads the paywall data.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start, so buttons are only
            // bound while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { state ->
                    when (state) {
                        is PodcastPaywallState.Initial -> Unit
                        is PodcastPaywallState.Success -> {
                            // Only the first entry's paywall is shown; an empty list throws here.
                            binding.buttonsContainer.initializeWithData(state.page.pointsVar.first().paywall)
                        }
                        is PodcastPaywallState.Loading -> {}
                        is PodcastPaywallState.Failed -> {}
                    }
                }
            }
        }
    }

    private fun initToolbar() {
        // Keep the toolbar clear of the status bar
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }
}
