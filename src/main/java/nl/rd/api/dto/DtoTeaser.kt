/*
 * Holds one teaser. Its id, title and type must be present, while description, URL, crop and media
 * may be null or absent in the JSON.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The url property maps to the upper-case JSON key URL.
 */
@JsonClass(generateAdapter = true)
data class DtoTeaser(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "description") val description: String?,
        @Json(name = "type") val type: String,
        @Json(name = "URL") val url: String?,
        @Json(name = "crop") val crop: String?,
        @Json(name = "media") val dtoMedia: DtoMedia?
)
