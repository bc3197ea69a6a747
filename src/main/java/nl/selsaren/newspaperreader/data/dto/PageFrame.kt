/*
 * Describes one page frame read from JSON; url, title and urn may be null, the rest are required.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageFrame(
    @Json(name = "url") val url: String?,
    @Json(name = "article_id") val articleId: String,
    @Json(name = "title") val articleTitle: String?,
    @Json(name = "content") val content: Boolean,
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "urn") val urn: String?,
    @Json(name = "rel") val relativePath: String,
    @Json(name = "images") val frameImages: List<PageFrameImage>,
    @Json(name = "regions") val frameRegions: List<PageFrameRegion>,
) {

    /**
     * Mutable and null at first, so it can be filled in after the object is built.
     */
    var pageNumber: Int? = null

    /** Read from "order" when the JSON has it. */
    var order: Int? = null

    /**
     * Computed on first access and then cached; it is true only when type exactly equals
     * "advertentie", case included.
     */
    val isAdvertisement: Boolean by lazy {
        type == "advertentie"
    }
}
