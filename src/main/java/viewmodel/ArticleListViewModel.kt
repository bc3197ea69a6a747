/*
 * Maps each Article to a StatefulTeaser wrapping an ArticleItem for lists whose items are
 * articles, while subclasses still supply loadPagedItems.
 */
package viewmodel

import app.feed.FeedItem
import app.feed.StatefulTeaser
import nl.rd.model.Article
import player.PodcastState as PlayerState
import player.AudioPlayer

abstract class ArticleListViewModel(player: AudioPlayer) : ItemListViewModel<Article>(player) {

    override fun Article.toListItem(state: PlayerState): StatefulTeaser {
        // Player state is attached only when it belongs to this article: with state.articleId 7,
        // only the teaser with id 7 gets it and the others get null.
        return StatefulTeaser(
            teaser = FeedItem.ArticleItem(
                id = id,
                title = title,
                category = category,
                description = description,
                thumbnailUrl = thumbnailMedia,
                hasTagStyle = false,
                type = type,
                isPodcast = isPodcast,
                isPremium = isPremium,
                date = publicationDate,
                mediaIcon = mediaIcon,
                photoCount = photoCount
            ),
            state = state.takeIf { it.articleId == id },
        )
    }
}
