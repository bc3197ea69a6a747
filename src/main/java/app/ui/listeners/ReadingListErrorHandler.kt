package app.ui.listeners

import app.analytics3.ErrorMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.analytics3.ErrorCode
import app.analytics3.toErrorCode
import nl.rd.app.R
import nl.rd.ui.readinglist.ReadingTeaserListViewModel
import app.ui.ListUiState

class ReadingListErrorHandler(
    private val viewModel: ReadingTeaserListViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        // Picks the error card by error code: no logged-in user shows the teaser config, anything
        // else the generic retry message (an empty reading list is an empty page, not an error).
        val errorState = when (e.toErrorCode()) {
            ErrorCode.USER -> viewModel.teaserConfig
            else -> viewModel.errorState
        }
        // Every handled exception ends the load in an Error state, replacing any loading
        // indicator.
        viewModel.stateFlow.value = ListUiState.Error(errorState)
    }
}
