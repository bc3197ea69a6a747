package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * The url is required, and a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
internal data class DtoFrontPage(
    @Json(name = "url") val url: String,
)
