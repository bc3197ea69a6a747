/*
 * Models the entries of a queue list: normal queues, tags, teaser queues and one built-in latest
 * news entry. All of them expose an id and a title, so lists can treat them alike.
 */
package app.analytics3

import android.content.Context
import nl.rd.app.R
import org.koin.core.component.KoinComponent

sealed interface QueueItem {
    val id: Int
    val title: String

    data class Queue(
        override val id: Int,
        override val title: String,
        val type: Int,
        val categoryId: Int?,
        val maxArticle: Int
    ) : QueueItem

    data class Tag(
        override val id: Int,
        override val title: String,
        val type: Int,
        val description: String?,
        val maxArticle: Int
    ) : QueueItem

    data class TeaserQueue(
        override val id: Int,
        override val title: String
    ) : QueueItem

    object LatestNewsItem : QueueItem, KoinComponent {
        /**
         * The getter returns the same constant on every read, so this entry keeps one fixed id.
         */
        override val id: Int
            get() = -1234

        /**
         * The title is read through Koin's Context on first access and then cached. Koin must be
         * started with a Context before that first read, and later locale changes are not picked
         * up.
         */
        override val title: String by lazy { getKoin().get<Context>().getString(R.string.latest_news) }
    }
}
