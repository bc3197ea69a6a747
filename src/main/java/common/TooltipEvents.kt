package common

import androidx.lifecycle.MutableLiveData
import app.reader2.Event
import nl.rd.ui.tooltip.TooltipInfo

/**
 * The tooltip events of a [TooltipHost]: each dismissal the user makes is posted once, as an
 * Event, to whoever observes the host's events.
 */
class TooltipEvents : MutableLiveData<Event<TooltipInfo>>() {

    fun postDismiss(tooltipInfo: TooltipInfo) {
        // postValue may be called from any thread. Values posted before dispatch can merge,
        // leaving only the last.
        postValue(Event(tooltipInfo))
    }
}
