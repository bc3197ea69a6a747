/*
 * When invoked, reports the stored ClosingArticle position to the view model's tracker through
 * onPageChanged.
 */
package app.ui.bindings

import app.reader3.ReaderPosition

internal class StopReadingJob(
    private val viewModel: ArticleViewModel,
    private val stopEvent: ReaderPosition.ClosingArticle,
) {
    suspend operator fun invoke() = viewModel.readingStatusTracker.onPageChanged(stopEvent)
}
