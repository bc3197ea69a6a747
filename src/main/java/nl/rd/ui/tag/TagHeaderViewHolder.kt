/*
 * Binds a TagHeaderItem into a tag header: its image, title and lead text, a nested grid of
 * spotlight articles, and a row of related-tag buttons laid out by a flow helper. tagViewIds lives
 * across binds and maps each tag id to the id of its button view. On a rebind, buttons for tags
 * still related are reused, new ones are inflated, and leftovers are removed. Clicks on tag
 * buttons go to the constructor's onActionTriggered as TagClick actions.
 */
package nl.rd.ui.tag

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.AdWebView
import util.isTablet
import app.feed.Diffable
import app.feed.FeedItem
import app.feed.FragmentAction
import app.feed.StatefulTeaser
import app.feed.TagClick
import androidx.paging.PagingData
import app.tag.TagHeaderItem
import app.teaser.TeaserDividerDecoration
import app.teaser.TeaserListAdapter
import coil.load
import nl.rd.app.R
import nl.rd.databinding.TagRelatedItemBinding
import nl.rd.databinding.TeaserHeaderTagBinding
import nl.rd.ui.teaser.items.TeaserListViewHolder

class TagHeaderViewHolder(
    private val binding: TeaserHeaderTagBinding,
    provideAdView: (FeedItem.AdvertisementItem) -> AdWebView,
    private val onActionTriggered: (FragmentAction) -> Unit,
) : TeaserListViewHolder(binding.root) {

    private val adapter = TeaserListAdapter(
        provideAdView,
        onActionTriggered,
        showDividers = false,
        maxTags = R.string.podcast_tag_image_ratio,
    )
    /**
     * Decides below whether spotlight articles go to the adapter bare (tablet) or each wrapped in
     * its own list item.
     */
    private val isWideScreen = binding.root.context.isTablet()
    private var tagViewIds = emptyMap<Int, Int>()

    init {
        val spanSize = binding.root.resources.getInteger(R.integer.teaser_news_article_span_size)
        val layoutManager = GridLayoutManager(binding.root.context, spanSize)
        val recyclerView = binding.spotlight.spotlightArticlesRecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(TeaserDividerDecoration(recyclerView.context))
        // Plain URLs in the description become links. Markdown links have already been reduced to
        // their text at that point.
        binding.actions.description.autoLinkMask = Linkify.WEB_URLS
    }

    override fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit) {
        // Any other Diffable throws IllegalArgumentException.
        require(item is TagHeaderItem)
        val tag = item.tag
        binding.actions.imageImageView.apply {
            val url = tag.imageUrl
            load(url)
            isVisible = url != null
        }
        binding.actions.title.text = tag.title
        binding.actions.description.text = tag.leadText.orEmpty()
            // Markdown links to plaintext
            .replace("\\[(.*)]\\(([^ ]*)\\)".toRegex()) { it.groupValues[1] }
            .trimEnd()

        val spotlightArticles = tag.spotlightArticles
        // A null list and an empty list both hide the divider and the spotlight block.
        val hasSpotlightArticles = !spotlightArticles.isNullOrEmpty()
        binding.divider.root.isVisible = hasSpotlightArticles
        binding.spotlight.root.isVisible = hasSpotlightArticles

        val items = spotlightArticles.orEmpty().map {
            FeedItem.ArticleItem(
                it.id,
                it.title,
                it.category,
                it.description,
                it.thumbnailMedia,
                hasTagStyle = true,
                type = it.type,
                isPodcast = it.isPodcast,
                isPremium = it.isPremium,
                date = it.publicationDate,
                mediaIcon = it.mediaIcon,
                photoCount = it.photoCount,
            )
        }.run {
            // With three articles on a phone, this yields three TeaserListItems holding one
            // ArticleItem each.
            if (isWideScreen) this
            else map { item -> FeedItem.TeaserListItem(listOf(item)) }
        }.map { item ->
            StatefulTeaser(item, null)
        }.let { items ->
            PagingData.from<Diffable>(items)
        }
        // Each bind submits a fresh static PagingData, replacing the previous spotlight list.
        adapter.submitData(lifecycle, items)

        val relatedTags = tag.relatedTags.orEmpty()
        val hasRelatedTags = relatedTags.isNotEmpty()
        binding.relatedTagsItemDivider.root.isVisible = hasRelatedTags
        binding.relatedTagsHeader.root.isVisible = hasRelatedTags
        binding.relatedTags.root.isVisible = hasRelatedTags
        // Update views
        tagViewIds = relatedTags.associate { t ->
            val id = tagViewIds[t.id] ?: run {
                // Reached only when the previous bind had no button for this tag id. A reused
                // button keeps the text and click listener it was given when created.
                val view = TagRelatedItemBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    binding.root,
                    false,
                ).root
                // The flow helper references its views by id, so each new button needs a unique
                // one.
                view.id = View.generateViewId()
                view.tag = t.id
                view.text = t.title
                view.setOnClickListener { onActionTriggered(TagClick(t.id)) }
                binding.relatedTags.container.addView(view)
                view.id
            }
            t.id to id
        }
        // Remove buttons of tags that are no longer related, keeping the flow helper
        val tail = binding.relatedTags.container.children
            .filterNot { it == binding.relatedTags.flow }
            .filterNot { tagViewIds.values.contains(it.id) }
            .toList()
        // Leaving these would keep stale buttons in the container even though the flow no longer
        // lays them out.
        tail.forEach(binding.relatedTags.container::removeView)
        val viewIds = tagViewIds.values.toIntArray()
        // The associate map keeps insertion order, so buttons appear in the current relatedTags
        // order, reused ones included.
        binding.relatedTags.flow.referencedIds = viewIds
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
