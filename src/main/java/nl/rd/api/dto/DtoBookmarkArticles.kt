/*
 * List of article references read from the JSON key "articles".
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoBookmarkArticles(
    @Json(name = "articles") val articles: List<DtoBookmarkArticle>,
)
