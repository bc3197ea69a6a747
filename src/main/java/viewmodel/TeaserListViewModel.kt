/*
 * Wraps feed items of mixed kinds as StatefulTeasers, attaching the player state only to the item
 * being played.
 */
package viewmodel

import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FeedItem.AdvertisementItem
import app.feed.FeedItem.ArticleItem
import app.feed.FeedItem.HeaderItem
import app.feed.FeedItem.MoreButtonItem
import app.feed.FeedItem.NewsItem
import app.feed.FeedItem.QueueItem
import app.feed.FeedItem.ServiceMessageItem
import app.feed.FeedItem.TeaserListItem
import app.feed.StatefulTeaser
import player.PodcastState as PlayerState
import player.AudioPlayer

abstract class TeaserListViewModel(
    player: AudioPlayer
) : ItemListViewModel<Any>(player) {

    final override fun Any.toListItem(state: PlayerState): Diffable {
        // Items must be FeedItems, or this cast throws ClassCastException.
        val feedItem = this as FeedItem
        return StatefulTeaser(
            teaser = feedItem,
            state = when (feedItem) {
                is HeaderItem,
                is ServiceMessageItem,
                is QueueItem,
                is ArticleItem,
                is NewsItem,
                is MoreButtonItem,
                is AdvertisementItem,
                -> state.takeIf { it.articleId == feedItem.id }

                is TeaserListItem -> {
                    // A teaser list takes the player state when any of its teasers is playing:
                    // with teasers 3 and 5 and state.articleId 5, it matches. Single items compare
                    // only their own id.
                    val ids = feedItem.teasers.map { it.id }
                    state.takeIf { ids.any { it == state.articleId } }
                }
            }
        )
    }
}
