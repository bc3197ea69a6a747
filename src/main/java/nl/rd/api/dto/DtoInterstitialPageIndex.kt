package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single item in a [DtoInterstitial] response object.
 */
@JsonClass(generateAdapter = true)
public data class DtoInterstitialPageIndex(
    @Json(name = "page") val index: Int,
)
