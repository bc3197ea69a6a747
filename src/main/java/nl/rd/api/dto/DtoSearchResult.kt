package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * The article is read from the "_source" object of each search hit; the rest of the hit is
 * ignored.
 */
@JsonClass(generateAdapter = true)
data class DtoSearchResult(
    @Json(name = "_source") val article: DtoSearchArticle
)
