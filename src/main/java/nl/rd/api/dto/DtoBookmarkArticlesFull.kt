/*
 * Bookmark list carrying full DtoArticle entries under "articles".
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoBookmarkArticlesFull(
    @Json(name = "articles") val articles: List<DtoArticle>,
)
