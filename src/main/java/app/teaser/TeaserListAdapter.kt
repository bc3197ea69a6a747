/*
 * Turns a list of feed entries into RecyclerView rows, with one numeric view type per kind of
 * entry. getItemViewType chooses the number, and onCreateViewHolder inflates the matching binding
 * and holder for that number, so the two tables must stay in step. Full binds hand each item and
 * the action callback to the holder. A podcast-state payload instead refreshes only the playback
 * controls of article, news or multi-teaser rows.
 */
package app.teaser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdWebView
import app.tag.TagHeaderItem
import app.ui.lifecycle.LifecycleListAdapter
import media.MediaTagsHeaderItem
import nl.rd.ui.media.MediaTagsHeaderViewHolder
import nl.rd.ui.tag.TagHeaderViewHolder
import nl.rd.ui.teaser.items.AdvertisementTeaserViewHolder
import nl.rd.ui.teaser.items.ArticleTeaserViewHolder
import nl.rd.ui.teaser.items.HeaderTeaserViewHolder
import nl.rd.ui.teaser.items.MoreButtonViewHolder
import nl.rd.ui.teaser.items.MultiTeaserViewHolder
import nl.rd.ui.teaser.items.NewsTeaserViewHolder
import nl.rd.ui.teaser.items.QueueTeaserViewHolder
import nl.rd.ui.teaser.items.ServiceMessageTeaserViewHolder
import nl.rd.ui.teaser.items.TeaserListViewHolder
import app.feed.Diffable
import app.feed.FragmentAction
import app.feed.StatefulTeaser
import app.feed.FeedItem as Teaser
import databinding.HeaderTeaserBinding
import binding.MediaTagsHeaderBinding as MediaTagsHeaderItemBinding
import ui.binding.ViewPairAltBinding as MoreButtonItemBinding
import databinding.NewsTeaserBinding
import databinding.QueueTeaserBinding
import ui.binding.ServiceMessageItemBinding
import nl.rd.databinding.TeaserHeaderTagBinding as TagHeaderItemBinding
import ui.binding.ViewPairBinding as TeaserAdvertisementItemBinding
import ui.binding.TeaserArticleItemBinding
import ui.binding.ActionsBinding as TeaserMultiArticleItemBinding

/**
 * Adapter for the teaser feed: maps each Diffable item to a view type and holder, and applies
 * partial podcast-state updates without a full rebind. Items are diffed with
 * Diffable.ITEM_CALLBACK.
 */
class TeaserListAdapter(
        private val provideAdView: (Teaser.AdvertisementItem) -> AdWebView,
        private val onActionTriggered: (FragmentAction) -> Unit,
        private val showDividers: Boolean,
        private val maxTags: Int,
) : LifecycleListAdapter<Diffable, TeaserListViewHolder>(Diffable.ITEM_CALLBACK) {

    /**
     * StatefulTeaser entries are typed by the teaser they wrap, while tag and media-tag headers
     * are typed directly. For example, a TagHeaderItem gets 5 and becomes a TagHeaderViewHolder.
     * Any other Diffable gets -1, which onCreateViewHolder rejects by throwing
     * IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is StatefulTeaser -> when (item.teaser) {
                is Teaser.HeaderItem -> 0
                is Teaser.TeaserListItem -> 1
                is Teaser.ArticleItem -> 2
                is Teaser.NewsItem -> 3
                is Teaser.AdvertisementItem -> 4
                is Teaser.ServiceMessageItem -> 6
                is Teaser.MoreButtonItem -> 8
                is Teaser.QueueItem -> 9
            }
            is TagHeaderItem -> 5
            is MediaTagsHeaderItem -> 7
            else -> -1
        }
    }

    /**
     * Full bind. If getItem returns null for the position, the row is left with whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: TeaserListViewHolder, position: Int) {
        val teaserViewHolder = holder as TeaserListViewHolder
        val item = getItem(position) ?: return
        teaserViewHolder.bindItem(item, onActionTriggered)
    }

    /**
     * Only the first payload is inspected. An empty payload list, or any first payload that is not
     * a podcast-state change, falls through to a full rebind.
     */
    override fun onBindViewHolder(holder: TeaserListViewHolder, position: Int, payloads: MutableList<Any>) {
        val teaserViewHolder = holder as TeaserListViewHolder
        when (val payload = payloads.firstOrNull()) {
            is StatefulTeaser.StatefulTeaserChange.PodcastStateChange -> {
                // Single-article rows take the payload's podcast state as is, without checking its
                // article id.
                if (teaserViewHolder is ArticleTeaserViewHolder) {
                    teaserViewHolder.bindPlaybackState(payload.podcastState)
                } else if (teaserViewHolder is NewsTeaserViewHolder) {
                    teaserViewHolder.bindPlaybackState(payload.podcastState)
                } else if (teaserViewHolder is MultiTeaserViewHolder) {
                    // A podcast payload for a MultiTeaserViewHolder is assumed to carry a
                    // Teaser.TeaserListItem; any other teaser type makes this cast throw.
                    val teaser = payload.teaser as Teaser.TeaserListItem
                    // podcastState may be null, and every teaser slot then has its player state
                    // cleared.
                    val podcastState = payload.podcastState
                    // articles.first() below throws if the multi-teaser holds no articles.
                    val articles = teaser.teasers
                    // Each teaser only receives the playback state of its own article
                    teaserViewHolder.firstTeaser.bindPlayerState(
                            if (podcastState != null && articles.first().id == podcastState.articleId) podcastState else null
                    )
                    // The second and third slots are only touched when the holder shows
                    // sub-teasers. zip stops at the shorter list, so with only two articles the
                    // third slot keeps its old state. With articles [a, b, c] and a podcast for b,
                    // the second slot gets the state and the other two get null.
                    if (teaserViewHolder.showsSubTeasers) {
                        for ((subTeaser, article) in listOf(teaserViewHolder.secondTeaser, teaserViewHolder.thirdTeaser)
                                .zip(articles.drop(1))) {
                            subTeaser.bindPlayerState(
                                    if (podcastState != null && article.id == podcastState.articleId) podcastState else null
                            )
                        }
                    }
                } else {
                    // A podcast payload that reaches any other holder type, such as a header or an
                    // advertisement, is treated as an error rather than ignored.
                    throw IllegalStateException()
                }
            }
            else -> {
                // This calls the two-argument overload, so payload-less updates take the same path
                // as a first bind.
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Every binding is inflated with attachToRoot false, because the RecyclerView attaches the row
     * itself. Each branch number must match a value returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val showDividers = showDividers
        return when (viewType) {
            0 -> {
                val binding = HeaderTeaserBinding.inflate(layoutInflater, parent, false)
                HeaderTeaserViewHolder(binding)
            }
            1 -> {
                val itemBinding = TeaserMultiArticleItemBinding.inflate(layoutInflater, parent, false)
                // Only multi-teaser and article rows receive the showDividers flag.
                MultiTeaserViewHolder(itemBinding, showDividers)
            }
            2 -> {
                val binding = TeaserArticleItemBinding.inflate(layoutInflater, parent, false)
                ArticleTeaserViewHolder(binding, showDividers)
            }
            3 -> {
                val binding = NewsTeaserBinding.inflate(layoutInflater, parent, false)
                NewsTeaserViewHolder(binding)
            }
            4 -> {
                val binding = TeaserAdvertisementItemBinding.inflate(layoutInflater, parent, false)
                // The ad-view factory goes to advertisement rows and, at view type 5, to tag
                // header rows as well.
                AdvertisementTeaserViewHolder(binding, provideAdView)
            }
            5 -> {
                val itemBinding = TagHeaderItemBinding.inflate(layoutInflater, parent, false)
                // Tag header rows also get the action callback, because they can trigger fragment
                // actions from their own views.
                TagHeaderViewHolder(itemBinding, provideAdView, onActionTriggered)
            }
            6 -> {
                val binding = ServiceMessageItemBinding.inflate(layoutInflater, parent, false)
                ServiceMessageTeaserViewHolder(binding)
            }
            7 -> {
                val binding = MediaTagsHeaderItemBinding.inflate(layoutInflater, parent, false)
                // maxTags is used only by the media tags header.
                MediaTagsHeaderViewHolder(binding, maxTags, onActionTriggered)
            }
            8 -> {
                val binding = MoreButtonItemBinding.inflate(layoutInflater, parent, false)
                MoreButtonViewHolder(binding)
            }
            9 -> {
                val binding = QueueTeaserBinding.inflate(layoutInflater, parent, false)
                QueueTeaserViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unsupported viewType $viewType")
        }
    }
}
