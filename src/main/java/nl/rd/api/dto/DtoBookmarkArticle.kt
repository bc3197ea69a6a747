/*
 * Article reference holding only its numeric id, as listed in bookmarks.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoBookmarkArticle(
    @Json(name = "id") val id: Int,
)
