/*
 * Reports the puzzle overview screen view to analytics in a coroutine bound to viewModelScope.
 */
package app.puzzles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.Analytics2

class PuzzlesOverviewViewModel(
    val analytics: Analytics2,
) : ViewModel() {
    fun trackScreenView() {
        viewModelScope.launch { trackScreenViewCoroutine() }
    }
}
