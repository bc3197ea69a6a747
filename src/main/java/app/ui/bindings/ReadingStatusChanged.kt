/*
 * When invoked, passes its stored ReaderPosition to the view model's tracker through
 * onPageChanged.
 */
package app.ui.bindings

import app.reader3.ReaderPosition

internal class ReadingStatusChanged(
    private val viewModel: ArticleViewModel,
    private val readingStatus: ReaderPosition,
) {
    suspend operator fun invoke() = viewModel.readingStatusTracker.onPageChanged(readingStatus)
}
