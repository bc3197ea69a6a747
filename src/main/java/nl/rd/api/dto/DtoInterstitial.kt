package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * Wrapper for [data].
 */
@JsonClass(generateAdapter = true)
public data class DtoInterstitial(
    @Json(name = "data") public val data: List<DtoInterstitialPageIndex>,
)
