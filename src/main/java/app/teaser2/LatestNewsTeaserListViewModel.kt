/*
 * Feeds the latest-news list: the paged article flow overrides the list view model's loading hook,
 * and screen views are reported to analytics in a coroutine.
 */
package app.teaser2

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.analytics3.FeedFilter
import app.analytics3.ScreenName
import article.data.ArticleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import nl.rd.model.Article
import player.AudioPlayer
import repository.Analytics2
import viewmodel.ArticleListViewModel

/**
 * The latest news: all articles, newest first, a page at a time.
 */
class LatestNewsTeaserListViewModel(
    player: AudioPlayer,
    private val articleRepository: ArticleRepository,
    private val analytics: Analytics2,
) : ArticleListViewModel(player) {

    /**
     * The default feed filter, with twenty articles per page.
     */
    override fun loadPagedItems(): Flow<PagingData<Article>> =
        articleRepository.getArticleFlow(FeedFilter.DefaultFilter, PAGE_SIZE)

    fun trackScreenView(title: String) {
        // Launched in viewModelScope, so the report is cancelled if the model is cleared first.
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.NewsOverviewScreen(title, false))
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
