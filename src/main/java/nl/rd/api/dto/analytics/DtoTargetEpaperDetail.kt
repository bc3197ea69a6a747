package nl.rd.api.dto.analytics

import rd.Json
import rd.JsonClass

/**
 * title is required; reading fails without it.
 */
@JsonClass(generateAdapter = true)
public data class DtoTargetEpaperDetail(
    @Json(name = "title")
    val title: String
)
