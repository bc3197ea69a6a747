/*
 * Shows the paywall for the URL in its navigation arguments, with the view model built from that
 * URL and a screen view recorded on each resume. While the view exists, back presses go to
 * BackNavigationHandler, view model events to ActionHandler and content state to
 * InitContentFunction, each given this fragment.
 */
package nl.rd.ui.norberex.paywall

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import viewbinding.viewBinding
import dev.chrisbanes.insetter.applyInsetter
import app.norberex.paywall.ActionHandler
import app.norberex.paywall.BackNavigationHandler
import norberex.detail.NorberexDetailState as NorberexPaywallState
import app.norberex.paywall.NorberexPaywallViewModel
import app.norberex.paywall.InitContentFunction
import nl.rd.app.R
import ui.binding.FragmentNorberexPaywallBinding
import flow.FlowObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NorberexPaywallFragment : Fragment(R.layout.fragment_norberex_paywall) {

    internal val binding by viewBinding(FragmentNorberexPaywallBinding::bind)

    /**
     * Reads the detail screen's state class under another name, so both screens take the same url
     * argument.
     */
    private val args by navArgs<NorberexPaywallState>()

    private val viewModel: NorberexPaywallViewModel by viewModel { parametersOf(args.url) }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed and
        // registered again when it is recreated; the toolbar arrow below bypasses it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackNavigationHandler(this),
        )

        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        FlowObserver.observe(viewModel.events, viewLifecycleOwner, ActionHandler(this))

        viewModel.contentState.observe(viewLifecycleOwner, InitContentFunction(this))
    }

}
