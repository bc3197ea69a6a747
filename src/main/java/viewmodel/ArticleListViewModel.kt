package viewmodel

import app.feed.FeedItem
import app.feed.StatefulTeaser
import nl.rd.model.Article
import player.PlayerState
import app.player.PlayerViewModel

/**
 * Maps each Article to a single teaser card; header, ads and other feed items come only from
 * TeaserListViewModel.
 */
abstract class ArticleListViewModel(player: PlayerViewModel) : ItemListViewModel<Article>(player) {

    override fun Article.toListItem(state: PlayerState): StatefulTeaser {
        return StatefulTeaser(
            data = FeedItem.ArticleItem(
                id = articleId,
                title = title,
                category = category,
                shortDesc = description,
                thumbnail = thumbnailMedia,
                isListHeader = false,
                type = type,
                isPodcast = isPodcast,
                isPremium = isPremium,
                timeStamp = publicationDate,
                icon = mediaIcon,
                photoCount = photoCount
            ),
            state = state.takeIf { it.articleId == articleId },
        )
    }
}
