/*
 * Declares one suspending fetch of an optional service message, wrapped in Result.
 */
package article.data

import app.feed.FeedItem

interface ConfigApi {
    suspend fun getServiceMessage(): Result<FeedItem.ServiceMessageItem?>
}
