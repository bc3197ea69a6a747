/*
 * Holds the required title of an epaper target's "meta" object.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DtoTargetEpaperDetail(
    @Json(name = "title")
    val title: String
)
