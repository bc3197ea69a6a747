/*
 * Launches open and close analytics for one puzzle in viewModelScope. The close report subtracts
 * startTime from SystemClock.elapsedRealtime(), so startTime must hold that clock's milliseconds
 * from when the puzzle opened.
 */
package app.puzzles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository.Analytics2
import nl.rd.model.Puzzle

class PuzzlesDetailViewModel(
    val puzzle: Puzzle,
    val analytics: Analytics2,
) : ViewModel() {
    var startTime: Long = 0

    fun trackPuzzleOpened() {
        viewModelScope.launch { trackPuzzleCoroutine() }
    }

    fun trackPuzzleClosed() {
        viewModelScope.launch { trackClosePuzzleCoroutine() }
    }
}
