/*
 * Holds a queue entry that Moshi parses from JSON.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type field stays a raw string, and category is an optional integer that may be null.
 */
@JsonClass(generateAdapter = true)
data class DtoQueue(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: String,
    @Json(name = "category") val category: Int?,
)
