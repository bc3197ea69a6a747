/*
 * Holds the landing screen's navigation state. On creation it reads the first value of the tooltip
 * flow and picks the consent or onboarding graph. refresh later hands the next decision to
 * GraphFinishedLoader, which writes the same public mutable fields.
 */
package landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.TrackingLevel
import app.domain.TooltipStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.rd.app.R
import app.reader2.Event

class LandingViewModel(val appPreferences: TooltipStore) : ViewModel() {
    /**
     * Public and mutable so GraphFinishedLoader can set it directly; graphId is the same object.
     */
    val _graphId = MutableLiveData<Int>()
    val graphId: MutableLiveData<Int> = _graphId

    val _finishedEvent = MutableLiveData<Event<Unit>>()
    val finishedEvent: MutableLiveData<Event<Unit>> = _finishedEvent

    init {
        viewModelScope.launch {
            val level = appPreferences.getTooltipFlow().first()
            // Only TrackingLevel.NONE selects the consent graph; any other level goes straight to
            // onboarding.
            val graphId = if (level == TrackingLevel.NONE) {
                R.navigation.consent_graph
            } else {
                R.navigation.onboarding_graph
            }
            _graphId.value = graphId
        }
    }

    /**
     * A finished graph moves on to onboarding, or ends the landing when that was done before.
     */
    fun refresh() {
        viewModelScope.launch { GraphFinishedLoader(this@LandingViewModel).graphFinished() }
    }
}
