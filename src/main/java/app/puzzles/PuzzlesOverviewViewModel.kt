package app.puzzles

import androidx.lifecycle.ViewModel
import repository.Analytics2

/**
 * Holds just the analytics used by trackScreenViewCoroutine.
 */
class PuzzlesOverviewViewModel(
    val analytics: Analytics2,
) : ViewModel()
