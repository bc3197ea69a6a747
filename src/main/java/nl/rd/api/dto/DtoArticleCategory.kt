package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * Both fields are optional, so a category can be an empty object.
 */
@JsonClass(generateAdapter = true)
data class DtoArticleCategory(
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
)
