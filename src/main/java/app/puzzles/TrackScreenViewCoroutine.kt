/*
 * Sends the screen-view event for the puzzle overview page to analytics.
 */
package app.puzzles

import app.analytics3.ScreenName

suspend fun PuzzlesOverviewViewModel.trackScreenViewCoroutine() {
    analytics.trackScreenView(ScreenName.PuzzleOverviewPage.instance)
}
