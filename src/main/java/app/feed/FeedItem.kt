/*
 * Models each row of a feed as one of eight sealed subclasses of FeedItem, each passing an int id
 * to the base class. Every subclass writes equals, hashCode and toString by hand over its own
 * fields, which gives value equality as a data class would. In each class, equals and hashCode use
 * the same set of fields, and they must stay in step when a field is added. HeaderItem and
 * MoreButtonItem wrap a page item, TeaserListItem groups ArticleItems, and the rest hold flat
 * values.
 */
package app.feed

import app.analytics3.ArticleLabel
import app.analytics3.QueueItem as PageItem
import nl.rd.model.ImageMedia
import nl.rd.model.MediaIcon
import java.util.Date

sealed class FeedItem(open val id: Int) {

    class HeaderItem(
        val pageItem: PageItem
    ) : FeedItem(pageItem.id) {
        /**
         * True only when the page item is a Queue whose type is not 7 and whose categoryId is
         * non-null; any other page item gives false.
         */
        val isHighlighted = pageItem is PageItem.Queue && pageItem.run { type != 7 && categoryId != null }

        /**
         * Equality and hash depend only on pageItem, so two headers that wrap equal page items are
         * equal.
         */
        override fun equals(other: Any?) = this === other || (other is HeaderItem
                && pageItem == other.pageItem)

        override fun hashCode() = pageItem.hashCode()

        override fun toString() = "Header(pageItem=$pageItem)"
    }

    class ArticleItem(
        override val id: Int,
        val title: String,
        val category: String?,
        val description: String,
        val thumbnailUrl: ImageMedia?,
        val hasTagStyle: Boolean,
        val type: ArticleLabel,
        val isPodcast: Boolean,
        val isPremium: Boolean,
        val date: Date?,
        val mediaIcon: MediaIcon?,
        val photoCount: Int
    ) : FeedItem(id = id) {
        /**
         * Builds an article with only id, title and category set: text fields become empty,
         * nullable fields null, flags false, the label OTHER and photoCount 0.
         */
        internal constructor(
            id: Int,
            title: String,
            category: String?
        ) : this(
                id = id,
                title = title,
                category = category,
                description = "",
                thumbnailUrl = null,
                hasTagStyle = false,
                type = ArticleLabel.OTHER,
                isPodcast = false,
                isPremium = false,
                date = null,
                mediaIcon = null,
                photoCount = 0)

        /**
         * A teaser that only links somewhere: a title, a kicker and the label's style.
         */
        internal constructor(
            id: Int,
            title: String,
            category: String?,
            type: ArticleLabel
        ) : this(id, title, category, "", null, false, type, false, false, null, null, 0)

        /**
         * Compares all twelve constructor fields; equal items must also produce equal hashCode
         * values below.
         */
        override fun equals(other: Any?) = this === other
                || (other is ArticleItem
                && id == other.id
                && title == other.title
                && category == other.category
                && description == other.description
                && thumbnailUrl == other.thumbnailUrl
                && hasTagStyle == other.hasTagStyle
                && type == other.type
                && isPodcast == other.isPodcast
                && isPremium == other.isPremium
                && date == other.date
                && mediaIcon == other.mediaIcon
                && photoCount == other.photoCount)

        /**
         * Standard 31-multiplier fold over the same fields in declaration order, with null counted
         * as 0 and booleans as 1 or 0. Int overflow wraps silently, which only changes the hash
         * value.
         */
        override fun hashCode(): Int =
                ((((((((((id * 31 +
                        title.hashCode()) * 31 +
                        (category?.hashCode() ?: 0)) * 31 +
                        description.hashCode()) * 31 +
                        (thumbnailUrl?.hashCode() ?: 0)) * 31 +
                        (if (hasTagStyle) 1 else 0)) * 31 +
                        type.hashCode()) * 31 +
                        (if (isPodcast) 1 else 0)) * 31 +
                        (if (isPremium) 1 else 0)) * 31 +
                        (date?.hashCode() ?: 0)) * 31 +
                        (mediaIcon?.hashCode() ?: 0)) * 31 +
                        photoCount

        override fun toString(): String {
            return "Article(id=$id, title=$title, category=$category, description=$description, thumbnailUrl=$thumbnailUrl, hasTagStyle=$hasTagStyle, type=$type, isPodcast=$isPodcast, isPremium=$isPremium, date=$date, mediaIcon=$mediaIcon, photoCount=$photoCount)"
        }
    }

    /**
     * teasers must not be empty: first() throws NoSuchElementException on an empty list, and the
     * first teaser's id becomes this item's id.
     */
    class TeaserListItem(
        val teasers: List<ArticleItem>
    ) : FeedItem(teasers.first().id) {

        /**
         * List equality compares teasers pairwise in order with ArticleItem.equals, so the same
         * teasers in a different order make a different item.
         */
        override fun equals(other: Any?) = this === other || (other is TeaserListItem
                && teasers == other.teasers)

        override fun hashCode() = teasers.hashCode()

        override fun toString() = "Wrapper(teaserList=$teasers)"
    }

    /**
     * Unlike ArticleItem, it has no thumbnail, tag style, media icon or photo count, and those
     * fields play no part in its equality.
     */
    class NewsItem(
        override val id: Int,
        val title: String,
        val category: String?,
        val description: String,
        val date: Date?,
        val type: ArticleLabel,
        val isPodcast: Boolean,
        val isPremium: Boolean
    ) : FeedItem(id) {

        override fun equals(other: Any?) = this === other ||
                (other is NewsItem
                        && id == other.id
                        && title == other.title
                        && category == other.category
                        && description == other.description
                        && date == other.date
                        && type == other.type
                        && isPodcast == other.isPodcast
                        && isPremium == other.isPremium)

        /**
         * Same fold as ArticleItem's hashCode, over NewsItem's eight fields.
         */
        override fun hashCode(): Int =
                ((((((id * 31 +
                        title.hashCode()) * 31 +
                        (category?.hashCode() ?: 0)) * 31 +
                        description.hashCode()) * 31 +
                        (date?.hashCode() ?: 0)) * 31 +
                        type.hashCode()) * 31 +
                        (if (isPodcast) 1 else 0)) * 31 +
                        (if (isPremium) 1 else 0)

        override fun toString(): String =
                "News(id=$id, title=$title, category=$category, description=$description, date=$date, type=$type, isPodcast=$isPodcast, isPremium=$isPremium)"
    }

    /**
     * This nested QueueItem is a separate type from the imported PageItem alias; a HeaderItem
     * holds the alias type, not this class.
     */
    class QueueItem(
        override val id: Int,
        val title: String,
        val description: String?,
        val url: String?,
        val thumbnailUrl: ImageMedia?,
        val type: Int
    ) : FeedItem(id) {

        override fun equals(other: Any?) = this === other ||
                (other is QueueItem
                        && id == other.id
                        && type == other.type
                        && title == other.title
                        && description == other.description
                        && thumbnailUrl == other.thumbnailUrl
                        && url == other.url)

        /**
         * Folds type before title, in the same order as equals, and counts a null description,
         * thumbnail or url as 0.
         */
        override fun hashCode(): Int =
                ((((id * 31 +
                        type.hashCode()) * 31 +
                        title.hashCode()) * 31 +
                        (description?.hashCode() ?: 0)) * 31 +
                        (thumbnailUrl?.hashCode() ?: 0)) * 31 +
                        (url?.hashCode() ?: 0)

        override fun toString(): String =
                "Queue(id=$id, type=$type, title=$title, description=$description, thumbnailUrl=$thumbnailUrl, url=$url)"
    }

    /**
     * category may be null; trackingEnabled is compared and hashed like any other field.
     */
    class AdvertisementItem(
        override val id: Int,
        val category: String?,
        val trackingEnabled: Boolean
    ) : FeedItem(id) {
        /**
         * Fixed at 1 for every instance, so its term in equals and hashCode never tells two
         * advertisements apart.
         */
        val type = 1

        override fun equals(other: Any?) = this === other ||
                (other is AdvertisementItem
                        && id == other.id
                        && type == other.type
                        && category == other.category
                        && trackingEnabled == other.trackingEnabled)

        override fun hashCode(): Int =
                ((id * 31 +
                        type.hashCode()) * 31 +
                        (category?.hashCode() ?: 0)) * 31 +
                        (if (trackingEnabled) 1 else 0)

        override fun toString(): String {
            return "Advertisement(id=$id, type=$type, category=$category, trackingEnabled=$trackingEnabled)"
        }
    }

    /**
     * messageId serves as the FeedItem id; text and imageUrl may both be null.
     */
    class ServiceMessageItem(
        val text: String?,
        val messageId: Int,
        val imageUrl: String?
    ) : FeedItem(messageId) {

        override fun equals(other: Any?) = this === other ||
                (other is ServiceMessageItem
                        && messageId == other.messageId
                        && text == other.text
                        && imageUrl == other.imageUrl)

        /**
         * Example: messageId 2 with null text and null imageUrl gives (2*31+0)*31+0 = 1922.
         */
        override fun hashCode(): Int =
                (messageId * 31 +
                        (text?.hashCode() ?: 0)) * 31 +
                        (imageUrl?.hashCode() ?: 0)

        override fun toString() =
                "ServiceMessage(messageId=$messageId, text=$text, imageUrl=$imageUrl)"
    }

    /**
     * Equality needs both the item's own id and the wrapped page item to match.
     */
    class MoreButtonItem(
        override val id: Int,
        val pageItem: PageItem
    ) : FeedItem(pageItem.id) {

        override fun equals(other: Any?) = this === other
                || (other is MoreButtonItem
                && id == other.id
                && pageItem == other.pageItem
                )

        /**
         * For an Int, id.hashCode() is id itself, so id 4 with a page item hashing to 10 gives
         * 4*31+10 = 134.
         */
        override fun hashCode() = id.hashCode() * 31 + pageItem.hashCode()

        override fun toString() = "MoreButton(id=$id, pageItem=$pageItem)"
    }
}
