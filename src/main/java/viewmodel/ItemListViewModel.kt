/*
 * Base view model for paged lists, where subclasses supply a paged source and an item mapper.
 * buildStateFlow retries that source, falls back to an empty page, and remaps every page whenever
 * the audio player's state changes so items can show playback. The result is cached in
 * viewModelScope. Separate LiveData holds the list UI state, starting at Loading.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.analytics3.ErrorMessage
import app.feed.Diffable
import retrofit2.HttpException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.retryWhen
import nl.rd.app.R
import player.PodcastState as PlayerState
import player.AudioPlayer
import app.ui.ListUiState

abstract class ItemListViewModel<T : Any>(
    val player: AudioPlayer,
) : ViewModel() {

    internal val mutableState = MutableLiveData<ListUiState<*>>(ListUiState.Loading)

    open val state: LiveData<ListUiState<*>>
        get() = mutableState

    abstract fun loadPagedItems(): Flow<PagingData<T>>

    /**
     * Built lazily on first access, so loadPagedItems runs only once pagedItems is read, and the
     * same cached flow is reused afterwards.
     */
    val pagedItems: LiveData<PagingData<Diffable>> by lazy { buildStateFlow().asLiveData() }

    val errorState: ErrorMessage.ListError =
        ErrorMessage.ListError(R.drawable.ic_warning, R.string.loading_failed, R.string.check_connection, R.string.retry, null)

    open val emptyState = ErrorMessage.ListError(R.drawable.ic_news, R.string.no_articles_found, null, null, null)

    open fun buildStateFlow(): Flow<PagingData<Diffable>> {
        // Retries only HttpException failures, at most three more times (attempts 0, 1 and 2); any
        // other error, or a fourth HttpException, falls through to catch.
        return loadPagedItems().retryWhen { cause, attempt ->
            cause is HttpException && attempt <= 2
        }.catch {
            // Once retries are used up, the error is swallowed and the list shows as empty instead
            // of failing.
            emit(PagingData.empty())
        }.combine(player.state) { pagingData, state ->
            pagingData.map { it.toListItem(state) }
        }.cachedIn(viewModelScope)
    }

    abstract fun T.toListItem(state: PlayerState): Diffable
}
