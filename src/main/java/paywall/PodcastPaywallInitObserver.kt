package paywall

import androidx.activity.t_2
import androidx.core.view.isVisible
import androidx.lifecycle.n0_2
import com.google.android.gms.internal.cast.i0_2
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.ui.paywall.PodcastPaywallFragment

/**
 * Collects local state while the view lifecycle is active and re-renders the paywall on each
 * emission.
 */
private suspend fun PodcastPaywallFragment.initObserver() {
    n0_2.a(viewLifecycleOwner) {
        launch {
            i0_2.i(viewModel.localState) { value ->
                binding.apply {
                    title.setText(R.string.podcast_paywall_title)
                    body.setText(R.string.podcast_paywall_body)
                    when (value.state) {
                        AccountState.NoAccount -> {
                            buttonTitle.isVisible = false
                            buttonDisclaimer.isVisible = false
                        }

                        AccountState.Unauthorized -> {
                            // Title and disclaimer show only when web registration is off, beside
                            // LOCAL_SUBSCRIBE.
                            buttonTitle.isVisible = !value.showWebRegistration
                            buttonDisclaimer.isVisible = !value.showWebRegistration
                        }

                        AccountState.Authorized -> {
                            // An authorized user leaves the paywall; the buttons are still set
                            // afterwards, to an empty list.
                            t_2.j(this@initObserver).popBackStack(
                                destinationId = R.id.podcastPaywallFragment,
                                inclusive = true,
                            )
                        }
                    }
                    // Buttons come from the emitted state, so they always match the visible state.
                    actions.setActions(value.actionButtons, PodcastButtonClickHandler(this@initObserver, value))
                }
            }
        }
    }
}
