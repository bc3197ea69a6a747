/*
 * Shows the paywall for the newspaper passed as a navigation argument, with a view model that Koin
 * creates using that newspaper as a parameter. Each onStart tracks a screen view. Once the view
 * exists, one-off actions go to a PaywallActionHandler and state changes to a
 * PaywallStateRenderer, both built with this fragment.
 */
package nl.rd.ui.newspaper.paywall

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import app.reader2.observeEvent as collectLatestWhenStarted
import nl.rd.app.R
import nl.rd.databinding.FragmentNewspaperPaywallBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.newspaper.paywall.NewspaperPaywallFragmentArgs
import app.newspaper.paywall.NewspaperPaywallViewModel
import app.newspaper.paywall.PaywallActionHandler
import app.newspaper.paywall.PaywallStateRenderer
import viewbinding.viewBinding

class NewspaperPaywallFragment : Fragment(R.layout.fragment_newspaper_paywall) {

    internal val binding: FragmentNewspaperPaywallBinding by viewBinding {
        FragmentNewspaperPaywallBinding.bind(requireView())
    }
    private val navArgs: NewspaperPaywallFragmentArgs by navArgs()
    private val viewModel: NewspaperPaywallViewModel by viewModel { parametersOf(navArgs.newspaper) }

    override fun onStart() {
        super.onStart()
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar()

        // Observing with viewLifecycleOwner rather than the fragment ends both subscriptions when
        // the view is destroyed, so a recreated view does not gain duplicate observers.
        viewModel.actions.collectLatestWhenStarted(viewLifecycleOwner, PaywallActionHandler(this))
        viewModel.state.observe(viewLifecycleOwner, PaywallStateRenderer(this))
    }

    private fun setupToolbar() {
        // keep the toolbar below the status bar
        Insetter.builder()
            .margin(windowInsetTypesOf(statusBars = true))
            .applyToView(binding.toolbar)
        // The back arrow goes through the activity's back dispatcher, so registered back callbacks
        // still run; with no activity attached it does nothing.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
    }
}
