/*
 * Supplies the paged article list for one category to ArticleListViewModel, requesting ten
 * articles per page from the repository.
 */
package app.ui.category

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics3.FeedFilter
import viewmodel.ArticleListViewModel
import article.data.ArticleRepository
import kotlinx.coroutines.flow.Flow
import nl.rd.model.Article
import player.AudioPlayer

class CategoryViewModel(
    categoryId: Int,
    articleRepository: ArticleRepository,
    player: AudioPlayer,
) : ArticleListViewModel(player) {

    /**
     * Built once per view model and cached in viewModelScope, so repeated loadPagedItems calls and
     * re-subscribing collectors share the loaded pages instead of refetching.
     */
    private val articles = articleRepository
        .getArticleFlow(
            filter = FeedFilter.CategoryFilter(categoryId),
            pageSize = 10,
        )
        .cachedIn(viewModelScope)

    override fun loadPagedItems(): Flow<PagingData<Article>> {
        return articles
    }
}
