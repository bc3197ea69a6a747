/*
 * Describes one article as carried in JSON. id, title, type and publishedAt are required; every
 * other field may be null or absent. Moshi has no built-in Date adapter, so reading publishedAt
 * depends on one being registered. The category, images and tags nest other DTO types.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DtoArticle(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: String,
    @Json(name = "main_category") val mainCategory: DtoArticleCategory?,
    @Json(name = "alternative_category") val alternativeCategory: String?,
    @Json(name = "lead_text") val leadText: String?,
    @Json(name = "preview_lead") val previewLead: String?,
    @Json(name = "head_images") val headImages: List<DtoImage>?,
    @Json(name = "published_at") val publishedAt: Date,
    @Json(name = "simplecast_id") val simplecastId: String?,
    @Json(name = "tags") val tags: List<DtoTag>?,
    @Json(name = "premium") val isPremium: Boolean?,
    @Json(name = "author") val author: String?,
    @Json(name = "show_media_icon") val mediaIconCategory: String?,
)
