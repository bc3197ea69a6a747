/*
 * Holds an id, a title and a list of DtoTagPage entries read from the JSON key tag_pages.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTagPages(
        @Json(name = "id") val id: Int,
        @Json(name = "title") val title: String,
        @Json(name = "tag_pages") val tagPages: List<DtoTagPage>
)
