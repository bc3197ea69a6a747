/*
 * Holds the template and originator URL values. Both have defaults, so DtoVerifyEmail() builds one
 * without arguments.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoVerifyEmail(
    @Json(name = "template") val template: String = "paper.example",
    @Json(name = "originator_url") val origin: String = "https://studio.paper.example"
)
