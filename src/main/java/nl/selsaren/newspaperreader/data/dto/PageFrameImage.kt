/*
 * An image in a page frame, with a required id and relative path and a caption that may be null.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageFrameImage(
    @Json(name = "id") val id: String,
    @Json(name = "rel") val relativePath: String,
    @Json(name = "caption") val caption: PageFrameImageCaption?,
)
