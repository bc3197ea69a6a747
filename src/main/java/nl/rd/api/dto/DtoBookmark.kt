/*
 * Bookmark record for JSON; the account travels under the key "id", and service and group take
 * defaults when absent.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoBookmark(
    @Json(name = "articleId") val articleId: Int,
    @Json(name = "serviceUrl") val serviceUrl: String = "news.example",
    @Json(name = "group") val group: String = "favourites",
    @Json(name = "id") val accountId: String,
)
