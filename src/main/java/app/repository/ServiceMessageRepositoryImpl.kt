/*
 * Fetches the current service message and wraps it as a feed item, with failures passed through
 * mapException.
 */
package app.repository

import app.error.mapException
import app.extension.suspendRunCatching
import app.feed.FeedItem
import app.mapper.Defaults
import article.data.ConfigApi
import nl.rd.api.ServiceNotificationApi

/**
 * Service message data repository
 */
class ServiceMessageRepositoryImpl(
    private val serviceApi: ServiceNotificationApi
) : ConfigApi {
    /**
     * Brought into scope by with(mapper) below while the item is built.
     */
    private val mapper = Defaults

    override suspend fun getServiceMessage() =
        suspendRunCatching("An error occurred while retrieving service message") {
            serviceApi.getServiceMessage()
                .let { message ->
                    with(mapper) {
                        // A message whose text is null or empty yields null instead of an item, so
                        // a successful Result can hold no message.
                        FeedItem.ServiceMessageItem(
                            messageId = message.id,
                            text = message.text,
                            imageUrl = message.media?.url,
                        ).takeUnless { it.text.isNullOrEmpty() }
                    }
                }
        }.recoverCatching { throw mapException(it) }
}
