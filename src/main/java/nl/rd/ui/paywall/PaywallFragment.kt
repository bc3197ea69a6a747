/*
 * Shows an article's paywall inside the article navigation graph, using a view model shared with
 * the hosting activity. When the view is created, it wires the paywall state, its availability
 * stream and the system back button to handler objects that receive this fragment. Through the
 * fragment, those handlers can reach its binding, view model and closePaywall.
 */
package nl.rd.ui.paywall

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.article.ui.PaywallViewModel
import dev.chrisbanes.insetter.applyInsetter
import app.reader2.observeEvent as collectWhenStarted
import viewbinding.viewBinding
import nl.rd.app.R
import nl.rd.databinding.FragmentPaywallBinding
import nl.rd.model.PaywallUserAction
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import paywall.ArticleDetailVisibilityHandler as PaywallAvailableCollector
import paywall.PaywallStateObserver as PaywallObserver
import paywall.BackPressedHandler as PaywallOnBackPressedCallback

class PaywallFragment : Fragment(R.layout.fragment_paywall) {

    internal val binding by viewBinding(FragmentPaywallBinding::bind)
    internal val viewModel: PaywallViewModel by sharedViewModel()

    override fun onStart() {
        super.onStart()
        viewModel.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initToolbar()
        viewModel.paywall.observe(viewLifecycleOwner, PaywallObserver(this))
        viewModel.paywallAvailable.collectWhenStarted(viewLifecycleOwner, PaywallAvailableCollector(this))
        val callback = PaywallOnBackPressedCallback(this)
        // Registered against the fragment rather than its view, so the callback lives until the
        // fragment itself is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = callback)
    }

    fun closePaywall() {
        viewModel.trackPaywallAction(PaywallUserAction.BACK)
        // Passing true also pops article_graph itself, not just the screens above it.
        findNavController().popBackStack(R.id.article_graph, true)
    }

    private fun initToolbar() {
        // Keep the toolbar clear of the status bar
        binding.toolbar.applyInsetter {
            type(statusBars = true) {
                margin()
            }
        }
        // Routes the toolbar's up arrow through the activity, so the back callback registered
        // above handles it too.
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }
}
