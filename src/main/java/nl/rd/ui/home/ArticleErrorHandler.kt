/*
 * Turns any uncaught exception from an article-loading coroutine into a log entry and an error
 * state on the owning view model.
 */
package nl.rd.ui.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import app.ui.ListUiState

class ArticleErrorHandler(private val viewModel: PageTeaserListViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "An error occurred while retrieving all the articles for page with item ${viewModel.position}")
        // Replaces the current list state, so the screen switches to the view model's error
        // content.
        viewModel.uiState.value = ListUiState.Error(viewModel.errorState)
    }
}
