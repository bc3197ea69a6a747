/*
 * Turns values from a TooltipStore into main-screen state: which tooltip to show, a one-time flag
 * event and whether the app-bar tooltip is visible. Store writes run as coroutines in
 * viewModelScope, so the calling methods return before the writes finish.
 */
package app.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.domain.TooltipStore
import app.navigation.ReselectDispatcher
import app.reader2.Event
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nl.rd.ui.tooltip.TooltipInfo

class MainViewModel(val appPreferences: TooltipStore) : ViewModel() {

    // Emits the first tooltip whose feature has not been seen yet
    val featureStatuses: LiveData<Event<TooltipInfo>> =
        listOf(
            TooltipInfo.NewsPaperTooltip,
            TooltipInfo.PuzzlesTooltip,
            TooltipInfo.MediaTooltip,
        )
            .map { info ->
                appPreferences.showTooltip(info)
                    .map { seen -> FeatureStatus(info, seen) }
            }
            .let { combine(it) { statuses -> statuses.find { !it.isFeatureSeen } } }
            .filterNotNull()
            .distinctUntilChanged()
            .map { Event(it.tooltipInfo) }
            .asLiveData()

    /**
     * The block runs once, when this LiveData first has an active observer, so later store changes
     * are not re-read.
     */
    val isStartOnNewspaperEnabled: LiveData<Event<Boolean>> = liveData {
        emit(Event(appPreferences.isTooltipSeen()))
    }

    /**
     * Eagerly starts collecting at once and holds false until the first count arrives; only a
     * count of exactly 40 yields true.
     */
    val appBarTooltipVisible: StateFlow<Boolean> = appPreferences.getTooltipCountFlow()
        .map { it == 40 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun markFeatureSeen(tooltipInfo: TooltipInfo) {
        viewModelScope.launch {
            appPreferences.saveTooltip(tooltipInfo)
        }
    }

    /** The handlers of a reselected tab, kept here so that they outlive a recreated activity. */
    val reselectDispatcher = ReselectDispatcher()

    /** A reselected tab: the screen it shows goes back to its top. */
    fun clearMainTabFocus() {
        reselectDispatcher.dispatch()
    }

    /**
     * The clear runs in the background, so this returns before the store is cleared.
     */
    fun reviewLaunched() {
        viewModelScope.launch {
            appPreferences.clearTooltips()
        }
    }

    /**
     * The combine builds one entry per tooltip in list order, and find takes the first entry with
     * isFeatureSeen false. If all three are true, filterNotNull drops the null result and nothing
     * is emitted. distinctUntilChanged stops a repeat of the same entry from firing again.
     */
    data class FeatureStatus(val tooltipInfo: TooltipInfo, val isFeatureSeen: Boolean)
}
