/*
 * Pages the category's articles and puts a tags header in front once tags have loaded.
 * buildStateFlow gives the UI the combined flow, and loadPagedItems gives the plain cached
 * articles.
 */
package podcast

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import app.analytics3.FeedFilter
import app.feed.Diffable
import article.data.ArticleRepository
import article.data.TagApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import media.MediaTagsHeaderItem
import nl.rd.model.Article
import nl.rd.model.Tag
import player.AudioPlayer
import viewmodel.ArticleListViewModel

/**
 * The media screen's podcast page: the podcast tags as a header over the podcast category's
 * articles, 10 a page.
 */
class PodcastTeaserViewModel(
    categoryId: Int,
    articleRepository: ArticleRepository,
    private val tagApi: TagApi,
    player: AudioPlayer,
) : ArticleListViewModel(player) {

    /**
     * Property initializers run top to bottom, so articles is assigned before the items
     * initializer calls into the base class.
     */
    private val articles = articleRepository
        .getArticleFlow(FeedFilter.CategoryFilter(categoryId), 10)
        .cachedIn(viewModelScope)

    // A failed load leaves the header out.
    private val tags = MutableStateFlow<List<Tag>>(emptyList())

    /**
     * combine needs a value from both sources. Because tags starts as an empty list, pages show
     * without a header until a non-empty list arrives.
     */
    private val items = combine(super.buildStateFlow(), tags) { pagingData, tags ->
        if (tags.isEmpty()) pagingData
        else pagingData.insertHeaderItem(item = MediaTagsHeaderItem(tags))
    }.cachedIn(viewModelScope)

    init {
        reload()
    }

    /** Loads the podcast tags again. */
    fun reload() {
        viewModelScope.launch {
            // A failed call sets an empty list, which also drops a header shown before. Setting an
            // equal list does not emit again.
            tags.value = tagApi.getTags().getOrDefault(emptyList())
        }
    }

    override fun loadPagedItems(): Flow<PagingData<Article>> = articles

    override fun buildStateFlow(): Flow<PagingData<Diffable>> = items
}
