package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * A single item in a [DtoInterstitial] response object.
 */
@JsonClass(generateAdapter = true)
public data class DtoInterstitialPageIndex(
    @Json(name = "page") val index: Int,
)
