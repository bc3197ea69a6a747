/*
 * Shows the paywall for one podcast, whose id comes from the navigation arguments and is handed to
 * a view model scoped to this fragment. The view model is started on every start. The observer set
 * up by initObserver runs in the view's lifecycle scope, so it is cancelled when the view is
 * destroyed.
 */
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
import paywall.initObserver
import paywall.PodcastPaywallViewModel

class PodcastPaywallFragment : Fragment(R.layout.fragment_paywall_podcast) {

    internal val binding by viewBinding(FragmentPaywallPodcastBinding::bind)
    private val args by navArgs<PodcastPaywallFragmentArgs>()
    /**
     * The arguments are read only when the view model is first created, so they must be present by
     * then.
     */
    internal val viewModel: PodcastPaywallViewModel by viewModel { parametersOf(args.podcastId) }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        viewLifecycleOwner.lifecycleScope.launch {
            initObserver()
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
