package app.puzzles

import android.os.SystemClock
import java.util.concurrent.TimeUnit

// Reports how long the puzzle was open, in whole seconds.
suspend fun PuzzlesDetailViewModel.trackClosePuzzleCoroutine() {
    val endTime = SystemClock.elapsedRealtime()
    // Example: a start of 1000 ms and an end of 62500 ms gives 61 seconds; fractions are dropped.
    val duration = TimeUnit.MILLISECONDS.toSeconds(endTime - startTime).toInt()
    analytics.trackClosePuzzleDetail(puzzle = puzzle, readTimeInSecond = duration)
}
