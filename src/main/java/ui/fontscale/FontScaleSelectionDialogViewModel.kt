/*
 * Exposes the stored font scale as LiveData and stores a new scale when a dialog button is
 * clicked, both through the newspaper settings' autoDeletionDays value.
 */
package ui.fontscale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.FontScale
import app.di.NewspaperSettings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FontScaleSelectionDialogViewModel(
    private val pinchNewspaperReader: NewspaperSettings,
) : ViewModel() {

    var updateJob: Job? = null

    /**
     * The stored number is matched against each FontScale's percent; a number that no scale
     * matches falls back to Normal.
     */
    val fontScaleState = pinchNewspaperReader.autoDeletionDays
        .map { value -> FontScale.values().find { it.percent == value } ?: FontScale.Normal  }
        .asLiveData()

    // The dialog's three choices: the normal button, the label between the buttons, the large button.
    fun onNormalClicked() = updateFontScale(FontScale.Normal)

    fun onLabelClicked() = updateFontScale(FontScale.Larger)

    fun onLargeClicked() = updateFontScale(FontScale.Largest)

    fun updateFontScale(fontScale: FontScale){
        // Cancels a write that has not finished, so after rapid clicks only the latest choice is
        // sure to be stored.
        updateJob?.cancel()

        updateJob = viewModelScope.launch {
            pinchNewspaperReader.setAutoDeletionDays(fontScale.percent)
        }
    }
}
