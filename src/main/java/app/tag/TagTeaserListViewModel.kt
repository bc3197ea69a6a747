/*
 * Provides the paged teaser list for one tag, with a header for that tag in front. Repository
 * articles matching the tag filter are cached in viewModelScope and exposed through
 * loadPagedItems. buildStateFlow returns the superclass's flow combined with a one-time tag
 * lookup, cached again.
 */
package app.tag

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import app.analytics3.FeedFilter
import app.feed.StatefulTeaser
import app.feed.Diffable
import app.feed.FeedItem
import viewmodel.ArticleListViewModel
import article.data.ArticleRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.rd.model.Article
import player.AudioPlayer
import player.PodcastState as PlayerState

class TagTeaserListViewModel(
    tagId: Int,
    articleRepository: ArticleRepository,
    player: AudioPlayer,
) : ArticleListViewModel(player) {
    /**
     * Declared before filteredItems, so it is already initialized when super.buildStateFlow runs
     * inside that property's initializer.
     */
    private val tagItems =
        articleRepository.getArticleFlow(FeedFilter.TagFilter(tagId), 10)
            .cachedIn(viewModelScope)

    private val tagFlow =
        flow {
            val result = articleRepository.getTagById(tagId)
            // A failed lookup emits null, so the list is shown without a header instead of
            // failing.
            emit(result.getOrNull())
        }

    // Puts a header for the tag in front of the list once the tag is known
    private val filteredItems =
        combine(super.buildStateFlow(), tagFlow) { pagingData, tag ->
            val hasTag = tag != null
            // combine emits nothing until both flows have produced a value, so no list appears
            // before the tag lookup finishes.
            if (hasTag) {
                val withHeader = pagingData.insertHeaderItem(item = TagHeaderItem(tag))
                withHeader
            } else {
                pagingData
            }
        }
            .cachedIn(viewModelScope)

    override fun loadPagedItems(): Flow<PagingData<Article>> {
        val items = tagItems
        return items
    }

    override fun buildStateFlow(): Flow<PagingData<Diffable>> {
        val items = filteredItems
        return items
    }

    override fun Article.toListItem(state: PlayerState): StatefulTeaser {
        val item = this
        val articleItem =
            FeedItem.ArticleItem(
                item.id,
                item.title,
                item.category,
                item.description,
                item.thumbnailMedia,
                true,
                item.type,
                item.isPodcast,
                item.isPremium,
                item.publicationDate,
                item.mediaIcon,
                item.photoCount,
            )

        // Only the teaser whose id matches the player's current article id gets the player state;
        // every other teaser gets null.
        val isCurrent = state.articleId == item.id
        return StatefulTeaser(articleItem, state.takeIf { isCurrent })
    }
}
