/*
 * Watches the user's auth status for the paywall screen and publishes two LiveData streams. One is
 * a one-shot event to open the norberex content once the account is Authorized. The other is a
 * content state that is rebuilt on every status emission. Screen-view tracking is a separate call.
 */
package app.norberex.paywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import app.analytics3.ScreenName
import app.reader2.Event
import app.user.authStatus
import article.data.AppRepository
import article.data.SortKeyProvider
import kotlinx.coroutines.launch
import paywall.AccountState
import paywall.LocalPaywallState
import paywall.PaywallEvent

class NorberexPaywallViewModel(
    userRepository: AppRepository,
    private val analytics: Analytics2,
    private val url: String,
    private val configurationsRepository: SortKeyProvider
) : ViewModel() {

    private val mutableEvents = MutableLiveData<Event<PaywallEvent>>()
    val events: LiveData<Event<PaywallEvent>> = mutableEvents

    private val mutableContentState = MutableLiveData<LocalPaywallState>()
    val contentState: LiveData<LocalPaywallState> = mutableContentState

    /**
     * Collection starts when the ViewModel is constructed and ends when it is cleared.
     * viewModelScope runs on the main thread, which setValue requires.
     */
    init {
        viewModelScope.launch {
            userRepository.authStatus().collect { state ->
                if (state == AccountState.Authorized) {
                    // The open event is set before the content update, so an Authorized emission
                    // updates both streams.
                    mutableEvents.value = Event(PaywallEvent.OpenNorberex(url))
                }
                // Every account state change also refreshes the paywall content.
                mutableContentState.setValue(
                    LocalPaywallState(
                        state,
                        configurationsRepository.hasSortKey(),
                        configurationsRepository.fetchSortKey()
                    )
                )
            }
        }
    }

    fun trackScreenView() {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.NorberexScreen.NorberexPaywallPage.instance)
        }
    }
}
