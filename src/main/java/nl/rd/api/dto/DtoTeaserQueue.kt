/*
 * Holds a queue's id and title, plus an optional list of teasers read from the singular JSON key
 * teaser.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTeaserQueue(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "teaser") val teasers: List<DtoTeaser>?
)
