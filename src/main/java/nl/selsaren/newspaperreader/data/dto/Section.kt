/*
 * Newspaper section read from JSON, listing the ids of its frames under the "frames" key.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Section(

    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "frames")
    val frameIds: List<String>,
) {

    /**
     * Computed once on first access; the match is case-sensitive, so an empty name gives false.
     */
    val isAdvertisement: Boolean by lazy { name.contains("advertentie") }
}
