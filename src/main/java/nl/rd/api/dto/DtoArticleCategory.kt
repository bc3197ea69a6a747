/*
 * Holds an article's main category name and description, both optional in JSON.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoArticleCategory(
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
)
