/*
 * Turns the stored auto-deletion strategy into the selector's state, and stores a new choice
 * followed by a one-shot message confirming it.
 */
package autodelete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.di.NewspaperSettings
import app.reader2.Event
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy

/**
 * The auto-deletion strategy of downloaded editions, as the reader facade stores it in its
 * preferences.
 */
class AutoDeletionViewModel(
    private val newspaperReader: NewspaperSettings,
) : ViewModel() {

    /**
     * Recomputed on each emission of the strategy flow, which is collected while the LiveData has
     * active observers.
     */
    val uiState: LiveData<AutoDeletionSelectorState> =
        newspaperReader.autoDeletionStrategy.map { AutoDeletionSelectorState(it) }.asLiveData()

    private val mutableMessages = MutableLiveData<Event<AutoDeletionChangedMessage>>()
    val messages: LiveData<Event<AutoDeletionChangedMessage>> = mutableMessages

    fun setAutoDeletionStrategy(strategy: AutoDeletionStrategy) {
        viewModelScope.launch {
            newspaperReader.setAutoDeletionStrategy(strategy)
            // Sent only after the store call returns, so a failed store posts nothing.
            mutableMessages.value = Event(AutoDeletionChangedMessage(strategy))
        }
    }
}
