/*
 * Holds a podcast article's detail as Moshi parses it from JSON, nesting image, podcast and
 * category models.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only id, title and publishedAt are required. Moshi has no built-in Date adapter, so one must be
 * registered before publishedAt can parse. The JSON key premium maps to isPremium.
 */
@JsonClass(generateAdapter = true)
data class DtoPodcastArticleDetail(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "lead_text") val leadText: String?,
    @Json(name = "main_body") val mainBody: String?,
    @Json(name = "head_images") val headImages: List<DtoImage>?,
    @Json(name = "published_at") val publishedAt: Date,
    @Json(name = "podcast") val podcast: DtoPodcast?,
    @Json(name = "premium") val isPremium: Boolean?,
    @Json(name = "author") val author: String?,
    @Json(name = "main_category") val mainCategory: DtoArticleCategory?,
)
