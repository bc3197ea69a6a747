/*
 * Backs the reading list screen. A single MutableStateFlow of list UI state is mapped both into
 * paging data and into LiveData for observers. In init, user events, user state and a refresh
 * signal are combined, and each emission launches loadArticles for the current user. When the list
 * cannot be shown, a warning card's action either opens a URI from SortKeyProvider or navigates to
 * the auth graph.
 */
package nl.rd.ui.readinglist

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import article.data.AppRepository
import article.data.ArticleRepository
import article.data.SortKeyProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ui.listeners.ReadingListErrorHandler
import app.ui.listeners.loadArticles
import androidx.navigation.NavDirections
import nl.rd.app.R
import nl.rd.model.Article
import repository.Analytics2
import player.AudioPlayer
import viewmodel.ArticleListViewModel
import app.reader2.Event
import app.ui.ListUiState
import app.analytics3.ErrorMessage.ListError

class ReadingTeaserListViewModel(
    private val userRepository: AppRepository,
    internal val articleRepository: ArticleRepository,
    player: AudioPlayer,
    internal val analytics: Analytics2,
    private val configurationsRepository: SortKeyProvider
) : ArticleListViewModel(player) {

    internal val stateFlow = MutableStateFlow<ListUiState<List<Article>>>(ListUiState.Loading)

    /**
     * Content becomes one static page of its items; Loading and every other state give empty
     * paging data. cachedIn keeps the latest pages in viewModelScope, so collectors that
     * re-subscribe reuse them.
     */
    private val readingListPages: Flow<PagingData<Article>> = stateFlow.map {
        when (it) {
            is ListUiState.Content -> PagingData.from(it.items)
            else -> PagingData.empty()
        }
    }.cachedIn(scope = viewModelScope)

    private val stateLiveData3: LiveData<ListUiState<*>> = stateFlow.asLiveData()

    private val navigationEvents = MutableLiveData<Event<NavDirections>>()
    @JvmField
    val navigation: LiveData<Event<NavDirections>> = navigationEvents

    private val openUrlEvents = MutableLiveData<Event<Uri>>()
    @JvmField
    val openUrl: LiveData<Event<Uri>> = openUrlEvents

    /**
     * Fetched once, eagerly, when the view model is created. Until fetchSortKey returns, the value
     * is null, so the card's action falls back to navigation.
     */
    private val uriState = flow {
        emit(configurationsRepository.fetchSortKey())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts as false until hasSortKey returns, which also makes early taps navigate.
     */
    private val webRegistrationState = flow {
        emit(configurationsRepository.hasSortKey())
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Replay of one lets the tryEmit in init succeed before anyone collects. Combine then receives
     * a first value from this flow; without it, combine would never emit.
     */
    internal val refreshChannel = MutableSharedFlow<Unit>(1)

    internal val teaserConfig =
        ListError(
            R.drawable.ic_warning,
            R.string.you_must_be_logged_in_reading_list,
            R.string.no_account_yet_register,
            R.string.i_want_to_use_reading_list,
            {
                val uri = uriState.value

                // Both checks must pass: for example, hasSortKey true with a non-null URI opens
                // that URI, but true with null navigates instead.
                if (webRegistrationState.value && uri != null) {
                    openUrlEvents.value = Event(uri)
                } else {
                    navigationEvents.value =
                        Event(ReadingListDirections.actionReadingListFragmentToAuthGraph())
                }
            }
        )

    /**
     * An empty reading list loads as an empty page, which the list shows with this card.
     */
    override val emptyState = ListError(R.drawable.ic_empty_bookmarks, R.string.reading_list_empty, null, null, null)

    override val state: LiveData<ListUiState<*>> get() = stateLiveData3

    override fun loadPagedItems(): Flow<PagingData<Article>> = readingListPages

    init {
        // trigger first refresh
        refreshChannel.tryEmit(Unit)
        // Combine emits only after all three flows have emitted once, then again on any later
        // emission. A refreshChannel emission repeats the load for the latest user.
        viewModelScope.launch {
            combine(
                userRepository.observeEvents(),
                userRepository.observeState(),
                refreshChannel
            ) { _, user, _ ->
                return@combine user
            }.collect { user ->
                val loggedIn = stateLiveData3.value != null
                val articleErrorHandler = ReadingListErrorHandler(this@ReadingTeaserListViewModel)
                // Each emission starts its own coroutine with a new ReadingListErrorHandler in its
                // context. Earlier loads are not cancelled when a new one starts.
                viewModelScope.launch(articleErrorHandler) {
                    loadArticles(refresh = loggedIn, user = user)
                }
            }
        }
    }
}
