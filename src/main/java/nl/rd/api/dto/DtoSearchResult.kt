/*
 * Wraps one search hit, taking the article from the JSON key _source.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoSearchResult(
    @Json(name = "_source") val article: DtoSearchArticle
)
