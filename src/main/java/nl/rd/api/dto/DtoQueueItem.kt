/*
 * Holds a queue item's id, title and articles; the list is read from the JSON key
 * article_queue_item.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoQueueItem(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "article_queue_item") val articles: List<DtoArticleItem>
)
