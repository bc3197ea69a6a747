/*
 * One page from the JSON with its ids, label, images and frames; frames default to empty.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Page(
    @Json(name = "id") val id: String,
    @Json(name = "page_id") val pageId: String,
    @Json(name = "label") val label: String,
    @Json(name = "images") val images: List<PageImage>,
    @Json(name = "frames") val frames: List<PageFrame> = listOf(),
) {

    /**
     * Set once when the object is built; it is null when images is empty.
     */
    val firstImage: PageImage? = images.firstOrNull()
}
