package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * Only the article id is read from a bookmark article payload.
 */
@JsonClass(generateAdapter = true)
internal data class DtoBookmarkArticle(
    @Json(name = "id") val id: Int,
)
