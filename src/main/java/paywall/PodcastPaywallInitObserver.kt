/*
 * Collects the view model's local paywall state while the view is started and redraws the podcast
 * paywall for each value. Each redraw sets a fixed title and body, sets button title and
 * disclaimer visibility by account state, and attaches new action buttons and a click handler.
 * repeatOnLifecycle suspends until the view lifecycle is destroyed, so this must run inside a
 * coroutine.
 */
package paywall

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.core.view.isVisible
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.ui.paywall.PodcastPaywallFragment

internal suspend fun PodcastPaywallFragment.initObserver() {
    // Collection is cancelled when the view stops and starts again from the current state when it
    // restarts.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.localState.collect { value ->
                binding.apply {
                    title.setText(R.string.podcast_paywall_title)
                    body.setText(R.string.podcast_paywall_body)
                    when (value.state) {
                        AccountState.NoAccount -> {
                            buttonTitle.isVisible = false
                            buttonDisclaimer.isVisible = false
                        }

                        AccountState.Unauthorized -> {
                            // Shown only when web registration is off, which is also when the
                            // single LOCAL_SUBSCRIBE button appears.
                            buttonTitle.isVisible = !value.showWebRegistration
                            buttonDisclaimer.isVisible = !value.showWebRegistration
                        }

                        // An authorized user leaves the paywall, and the actions below are still
                        // set, with an empty list.
                        AccountState.Authorized -> {
                            findNavController().popBackStack(
                                destinationId = R.id.podcastPaywallFragment,
                                inclusive = true,
                            )
                        }
                    }
                    actions.setActions(value.actionButtons, PodcastButtonClickHandler(this@initObserver, value))
                }
            }
        }
    }
}
