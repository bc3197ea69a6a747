package app.ui.listeners

import app.analytics3.ErrorMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import launcher.CoroutineLauncher
import nl.rd.app.R
import nl.rd.ui.readinglist.ReadingTeaserListViewModel
import t.g_2
import app.ui.ListUiState

class ReadingListErrorHandler(
    private val viewModel: ReadingTeaserListViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

    override fun handleException(context: CoroutineContext, e: Throwable) {
        // Picks the error card by mapped error type: 3 shows an empty reading list, 4 the teaser
        // config, anything else the generic retry message.
        val errorState = when (g_2.c(CoroutineLauncher.errorTypeOf(e))) {
            3 -> ErrorMessage.ListError(R.drawable.ic_empty_bookmarks, R.string.reading_list_empty, null, null, null)
            4 -> viewModel.teaserConfig
            else -> viewModel.errorState
        }
        // Every handled exception ends the load in an Error state, replacing any loading
        // indicator.
        viewModel.stateFlow.value = ListUiState.Error(errorState)
    }
}
