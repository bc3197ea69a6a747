/*
 * Holds two required integers for an analytics target: read time and scroll percentage.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DtoTargetMetrics(
    @Json(name = "readTime")
    val readTime: Int,
    @Json(name = "scrollPercentage")
    val scrollPercentage: Int
)
