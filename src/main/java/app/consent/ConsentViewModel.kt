/*
 * Drives the consent screen: two choice flags are filled from the stored tracking level, turned
 * back into a level on completion and saved through the tooltip store. Every save runs in
 * viewModelScope, writes the level first and only then fires a one-shot result event and switches
 * the UI state to Accepted. checkConsent compares the stored level with the default consent level
 * and either proceeds at once or hands the caller dialog data whose accept action saves that
 * level.
 */
package app.consent

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.ScreenName
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import app.analytics3.DialogData
import app.reader2.Event
import consent.ConsentUIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.rd.app.R
import repository.Analytics2

class ConsentViewModel(
    private val appPreferences: TooltipStore,
    private val analytics: Analytics2,
) : ViewModel() {

    private val mutableResult = MutableLiveData<Event<Unit>>()
    val result: MutableLiveData<Event<Unit>> = mutableResult

    private val mutableValue = MutableStateFlow<ConsentUIState>(ConsentUIState.Default)
    val value: StateFlow<ConsentUIState> = mutableValue

    /**
     * Plain flags read by completeConsent; loadConsent fills them asynchronously, so both stay
     * false until its first stored level arrives.
     */
    var acceptAnalytics = false
    var acceptAdvertising = false

    /**
     * Sets the choices from the stored level: FULL is all, ANALYTIC is analytics only.
     */
    fun loadConsent() {
        viewModelScope.launch {
            val level = appPreferences.getTooltipFlow().first()
            acceptAnalytics = level != TrackingLevel.NONE
            acceptAdvertising = level == TrackingLevel.FULL
        }
    }

    /**
     * Saves the chosen level through persistUserChoice.
     */
    fun completeConsent() {
        persistUserChoice(
            when {
                // Advertising wins over analytics, so advertising on with analytics off still
                // saves FULL.
                acceptAdvertising -> TrackingLevel.FULL
                acceptAnalytics -> TrackingLevel.ANALYTIC
                else -> TrackingLevel.NONE
            }
        )
    }

    /**
     * Runs in the caller's lifecycle scope, so the check is cancelled with that lifecycle rather
     * than with this model.
     */
    fun checkConsent(coroutineScope: LifecycleCoroutineScope, onAccept: Function0<Unit>, callback: Function1<DialogData, Unit>) {
        val requiredConsent = ConsentState.DEFAULT

        coroutineScope.launch {
            val currentConsent = appPreferences.getTooltipFlow().first()

            // Only an exact match passes; any other stored level shows the dialog.
            if (currentConsent == requiredConsent.level) {
                // required consent is already saved
                onAccept()
            } else {
                // The save in the accept action is launched asynchronously, so onAccept runs
                // before the new level is written.
                callback(
                    DialogData(
                        titleResId = R.string.cookie_preference,
                        messageResId = R.string.insufficient_consent_message,
                        positiveButtonResId = R.string.accept_all,
                        positiveAction = {
                            persistUserChoice(requiredConsent.level)
                            onAccept()
                        },
                        negativeButtonResId = R.string.cancel
                    )
                )
            }
        }
    }

    fun persistUserChoice(level: TrackingLevel) {
        viewModelScope.launch {
            appPreferences.updateTooltipState(level)
            mutableResult.value = Event(Unit)
            mutableValue.value = ConsentUIState.Accepted
        }
    }

    fun trackScreenView() {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.StartScreen.CookiewallPage.instance)
        }
    }
}
