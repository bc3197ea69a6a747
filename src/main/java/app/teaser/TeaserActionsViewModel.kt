/*
 * Holds the state behind the article actions and exposes their results as Event-wrapped LiveData.
 * openArticle emits a URL, and toggleBookmarkClicked adds or removes the id through the repository
 * and emits a message. handleError maps failures to error states. The sheet observes isBookmarked
 * to swap its buttons.
 */
package app.teaser

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.ErrorCode
import app.analytics3.ErrorMessage
import app.analytics3.toErrorCode
import app.analytics3.DialogData
import app.reader2.Event
import app.ui.ListUiState
import article.data.AppRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.rd.app.R

class TeaserActionsViewModel(
    val userRepository: AppRepository
) : ViewModel() {

    private val urlEvent = MutableLiveData<Event<String>>()
    /**
     * Exposed as the read-only LiveData type so observers cannot post; message and readingList
     * follow the same pattern.
     */
    val url = urlEvent as LiveData<Event<String>>

    private val messageEvent = MutableLiveData<Event<ListUiState<Pair<Int, Int>>>>()
    val message = messageEvent as LiveData<Event<ListUiState<Pair<Int, Int>>>>

    /**
     * Public and mutable because the sheet writes it directly, both to reset it and from its
     * repository collector.
     */
    val isBookmarked = MutableLiveData<Boolean>(false)

    private val readingListEvent = MutableLiveData<Event<Int>>()
    val readingList = readingListEvent as LiveData<Event<Int>>

    /**
     * Sets isBookmarked to whether the article is on the reading list, for the screen showing it.
     */
    fun load(articleId: Int) {
        viewModelScope.launch {
            // first takes only the current value from the flow, so this reads once and does not
            // follow later changes.
            isBookmarked.value = articleId in userRepository.observeEvents().first()
        }
    }

    fun openArticle(articleId: Int) {
        // For article id 42, the base path gains a final segment "42"; digits need no encoding, so
        // appendEncodedPath is enough.
        val uri = Uri
            .parse("https://www.news.example/artikel")
            .buildUpon()
            .appendEncodedPath(articleId.toString())
            .build()
        urlEvent.value = Event(uri.toString())
    }

    fun toggleBookmarkClicked(articleId: Int, silent: Boolean) {
        viewModelScope.launch {
            // The branch follows isBookmarked, not the silent flag: any value but true, including
            // null, adds the article, and true removes it.
            if (isBookmarked.value != true) {
                userRepository
                    .markAsRead(articleId)
                    .also {
                        // also runs for success and failure alike; only a non-silent success posts
                        // the message and flips isBookmarked, so a silent success leaves it
                        // unchanged here.
                        if (it.isSuccess && !silent) {
                            messageEvent.value = Event(
                                ListUiState.Content(
                                    Pair(R.string.article_added_to_reading_list, articleId)
                                )
                            )
                            isBookmarked.value = true
                        }
                    }
                    .exceptionOrNull()
                    ?.let {
                        handleError(it.toErrorCode())
                    }
            } else {
                userRepository
                    .removeFromHistory(articleId)
                    .also {
                        if (it.isSuccess && !silent) {
                            messageEvent.value = Event(
                                ListUiState.Content(
                                    Pair(R.string.article_deleted_from_reading_list, articleId)
                                )
                            )
                            isBookmarked.value = false
                        }
                    }
                    .exceptionOrNull()
                    ?.let {
                        handleError(it.toErrorCode())
                    }
            }
        }
    }

    private fun handleError(errorCode: ErrorCode) {
        messageEvent.value = Event(
            ListUiState.Error(
                when (errorCode) {
                    ErrorCode.USER -> ErrorMessage.AuthenticationRequired()
                    // The positive action only posts the reading-list graph id on readingList,
                    // leaving navigation to whoever observes it; cancel has a label but no action.
                    ErrorCode.READING_LIST_LIMIT -> ErrorMessage.ReadingListLimitReached(
                        DialogData(
                            titleResId = R.string.reading_list_full,
                            messageResId = R.string.remove_item_from_reading_list,
                            positiveButtonResId = R.string.go_to_reading_list,
                            positiveAction = {
                                readingListEvent.value = Event(R.id.reading_list_graph)
                            },
                            negativeButtonResId = R.string.cancel
                        )
                    )
                    else -> ErrorMessage.SimpleMessageError(
                        R.string.generic_error
                    )
                }
            )
        )
    }
}
