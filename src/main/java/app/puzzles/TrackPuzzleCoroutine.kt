/*
 * Reports the puzzle detail screen view first, then the opened puzzle.
 */
package app.puzzles

import app.analytics3.ScreenName

suspend fun PuzzlesDetailViewModel.trackPuzzleCoroutine() {
    analytics.trackScreenView(ScreenName.PuzzleDetailPage.instance)
    analytics.trackPuzzleDetail(puzzle = puzzle)
}
