/*
 * Holds one newspaper edition as received: its id, a url, the publication date and its front page,
 * all required.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DtoNewspaper(
    @Json(name = "id")
    val id: String,
    @Json(name = "url")
    val url: String,
    @Json(name = "publicationDate")
    val publicationDate: Date,
    @Json(name = "frontpage")
    val frontPage: DtoFrontPage
)
