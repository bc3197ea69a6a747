/*
 * Holds a paywall message that Moshi parses from JSON.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only subtext may be absent or null; the generated adapter rejects a missing title, body or
 * actions.
 */
@JsonClass(generateAdapter = true)
data class DtoPaywall(
    @Json(name = "title") val title: String,
    @Json(name = "body") val body: String,
    @Json(name = "subtext") val subtext: String?,
    @Json(name = "actions") val actions: List<String>,
)
