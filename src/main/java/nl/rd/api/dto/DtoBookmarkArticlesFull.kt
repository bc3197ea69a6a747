package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * Holds full DtoArticle entries, unlike DtoBookmarkArticles, which holds only ids.
 */
@JsonClass(generateAdapter = true)
internal data class DtoBookmarkArticlesFull(
    @Json(name = "articles") val articles: List<DtoArticle>,
)
