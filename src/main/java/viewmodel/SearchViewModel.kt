package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics3.FeedFilter
import app.analytics3.ScreenName
import article.data.ArticleRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import nl.rd.model.Article
import player.AudioPlayer
import repository.Analytics2

/**
 * The search screen's state: the typed query, whether results show, and the found articles as
 * teasers (the search API's hits, through the article repository's search filter).
 */
class SearchViewModel(
    articleRepository: ArticleRepository,
    player: AudioPlayer,
    private val analytics: Analytics2,
) : ArticleListViewModel(player) {

    /**
     * Starts empty, so at first no results show and no search runs.
     */
    val searchQuery = MutableLiveData("")

    // The result list shows only once something is typed.
    val showResults: LiveData<Boolean> = searchQuery.map { it.isNotBlank() }

    // Each new query replaces the previous search; a blank query searches nothing.
    @OptIn(ExperimentalCoroutinesApi::class)
    private val articles = searchQuery.asFlow()
        .flatMapLatest { query ->
            if (query.isBlank()) flowOf(PagingData.empty())
            else articleRepository.getArticleFlow(FeedFilter.SearchFilter(query), PAGE_SIZE)
        }
        .cachedIn(viewModelScope)

    /**
     * Always the same cached flow, so all collectors share one paging stream that lasts as long as
     * the view model's scope.
     */
    override fun loadPagedItems(): Flow<PagingData<Article>> = articles

    fun loadAsync() {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.SearchPage.instance)
        }
    }

    private companion object {
        /**
         * Handed to getArticleFlow as the page size for every search.
         */
        const val PAGE_SIZE = 10
    }
}
