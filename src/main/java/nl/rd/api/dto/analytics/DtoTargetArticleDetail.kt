/*
 * Article metadata with a required `title`. Author and section lists, premium and podcast flags
 * and the publication time are optional, default to null, and the time stays a string.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetArticleDetail(
    @Json(name = "title")
    val title: String,
    @Json(name = "authors")
    val authors: List<String>? = null,
    @Json(name = "sections")
    val sections: List<String>? = null,
    @Json(name = "isPremium")
    val isPremium: Boolean? = null,
    @Json(name = "pubDateTime")
    val publicationDateTime: String? = null,
    @Json(name = "isPodcastArticle")
    val isPodcastArticle: Boolean? = null
)
