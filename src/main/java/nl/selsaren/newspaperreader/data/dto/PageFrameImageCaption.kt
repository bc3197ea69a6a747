/*
 * Caption of a frame image; its id and relative path are both nullable.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageFrameImageCaption(
    @Json(name = "id") val id: String?,
    @Json(name = "rel") val relativePath: String?,
)
