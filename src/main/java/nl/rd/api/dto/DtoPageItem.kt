/*
 * Describes one block on a page. The id and component name are required, while the title, tag,
 * queue references, type and article limit may each be absent or null.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoPageItem(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String?,
    @Json(name = "__component")
    val component: String,
    @Json(name = "tag")
    val tag: DtoTag?,
    @Json(name = "queue")
    val queue: DtoQueue?,
    @Json(name = "teaserqueue")
    val teaserQueue: DtoTeaserQueue?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "maximum_numbers_of_articles")
    val maxArticle: Int?
)
