/*
 * Exposes localState, a flow derived from the account's auth status, and two analytics calls that
 * each launch in viewModelScope and tag events with podcastId.
 */
package paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.ScreenName
import app.user.authStatus
import article.data.AppRepository
import article.data.SortKeyProvider
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.rd.model.PaywallUserAction
import repository.Analytics2

/**
 * The podcast paywall: which buttons the reader's account state gives, with the podcast
 * subscription URL to open.
 */
class PodcastPaywallViewModel(
    private val podcastId: Int,
    userRepository: AppRepository,
    private val analytics: Analytics2,
    private val configurationsRepository: SortKeyProvider,
) : ViewModel() {

    /**
     * Each auth emission rebuilds the state and reads the sort key at that moment; a sort key
     * change on its own emits nothing.
     */
    val localState = userRepository.authStatus().map { state ->
        LocalPaywallState(state, configurationsRepository.hasSortKey(), configurationsRepository.getSortKey())
    }

    fun start() {
        // Logs the screen view, then the paywall event, in order in one coroutine. Calling start
        // again logs both again.
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.PodcastPaywallPage.instance)
            analytics.trackPaywall(podcastId)
        }
    }

    fun onUserAction(action: PaywallUserAction) {
        viewModelScope.launch {
            analytics.trackPaywallAction(action, podcastId)
        }
    }
}
