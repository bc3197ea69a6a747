/*
 * Pairs an integer id with one article; neither property has a default, so the JSON must supply
 * both.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoArticleItem(
    @Json(name = "id") val id: Int,
    @Json(name = "article") val article: DtoArticle,
)
