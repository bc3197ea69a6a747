/*
 * A tag with a required id and title plus an optional lead text, image, article list and related
 * tags, which are themselves DtoTag values.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTag(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "lead_text") val leadText: String?,
    @Json(name = "image") val image: DtoImage?,
    @Json(name = "tags_articles") val articles: List<DtoArticleItem>?,
    @Json(name = "related_tags") val relatedTags: List<DtoTag>?,
)
