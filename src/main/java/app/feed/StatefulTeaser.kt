/*
 * Pairs a feed item with its optional podcast player state and gives RecyclerView's DiffUtil one
 * shared callback for lists of these pairs.
 */
package app.feed

import androidx.recyclerview.widget.DiffUtil
import player.PodcastState as PlayerState

/**
 * A composite unit for related logic around a teaser and its state.
 */
data class StatefulTeaser(
    val teaser: FeedItem,
    val state: PlayerState?
) : Diffable {

    companion object {
        val diffCallback = StatefulTeaserDiffCallback()
    }

    sealed class StatefulTeaserChange {
        data class PodcastStateChange(
            val teaser: FeedItem,
            val podcastState: PlayerState?
        ) : StatefulTeaserChange()
    }

    class StatefulTeaserDiffCallback : DiffUtil.ItemCallback<StatefulTeaser>() {
        override fun areItemsTheSame(oldItem: StatefulTeaser, newItem: StatefulTeaser): Boolean {
            // Identity is the teaser id alone, so a row whose title or state changed is still the
            // same item.
            return oldItem.teaser.id == newItem.teaser.id
        }

        override fun areContentsTheSame(
            oldItem: StatefulTeaser,
            newItem: StatefulTeaser
        ): Boolean {
            // Data-class equality compares both teaser and state.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: StatefulTeaser, newItem: StatefulTeaser): Any? {
            val teaserSame = oldItem.teaser == newItem.teaser
            val stateSame = oldItem.state == newItem.state
            // DiffUtil asks for a payload only on same-id items with changed contents; if only the
            // state moved, e.g. from null to a non-null state, a PodcastStateChange allows a
            // partial rebind, otherwise null means a full one.
            return if (teaserSame && !stateSame) {
                StatefulTeaserChange.PodcastStateChange(newItem.teaser, newItem.state)
            } else null
        }
    }
}
