package app.consent

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.ScreenName
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import app.analytics3.DialogData
import app.reader2.Event
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.rd.app.R
import repository.Analytics2

class ConsentViewModel(
    private val appPreferences: TooltipStore,
    private val analytics: Analytics2,
) : ViewModel() {

    /**
     * Each saved choice posts a new Event.
     */
    private val mutableResult = MutableLiveData<Event<Unit>>()
    val result: MutableLiveData<Event<Unit>> = mutableResult

    fun checkConsent(coroutineScope: LifecycleCoroutineScopeImpl, onAccept: Function0<Unit>, callback: Function1<DialogData, Unit>) {
        val requiredConsent = ConsentState.DEFAULT

        coroutineScope.launch {
            // Reads only the first value the flow emits, then stops collecting.
            val currentConsent = appPreferences.getTooltipFlow().first()

            // Only an exact match with the default level counts as consent; any other stored level
            // brings up the dialog again.
            if (currentConsent == requiredConsent.level) {
                // required consent is already saved
                onAccept()
            } else {
                // Accepting saves the default level and then runs onAccept. Cancel has no
                // listener, so onAccept never runs.
                callback(
                    DialogData(
                        titleRes = R.string.cookie_preference,
                        messageRes = R.string.insufficient_consent_message,
                        positiveRes = R.string.accept_all,
                        positiveListener = {
                            persistUserChoice(requiredConsent.level)
                            onAccept()
                        },
                        negativeRes = R.string.cancel
                    )
                )
            }
        }
    }

    fun persistUserChoice(level: TrackingLevel) {
        viewModelScope.launch {
            appPreferences.updateTooltipState(level)
            // Set after the update returns, so observers see the result only after the level has
            // been saved.
            mutableResult.value = Event(Unit)
        }
    }

    fun trackScreenView() {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.StartScreen.CookiewallPage.instance)
        }
    }
}
