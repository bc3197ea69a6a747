/*
 * Holds podcast audio metadata that Moshi parses from JSON.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are required, and audioUrl is read from the JSON key audio_file_url.
 */
@JsonClass(generateAdapter = true)
data class DtoPodcast(
    @Json(name = "title") val title: String,
    @Json(name = "duration") val duration: Int,
    @Json(name = "audio_file_url") val audioUrl: String,
)
