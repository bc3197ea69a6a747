package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper for [data].
 */
@JsonClass(generateAdapter = true)
public data class DtoInterstitial(
    @Json(name = "data") public val data: List<DtoInterstitialPageIndex>,
)
