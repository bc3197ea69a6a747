/*
 * Request body for a password reset: an email plus a template that defaults to "rd.nl".
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoPasswordReset(
    @Json(name = "email") val email: String,
    @Json(name = "template") val template: String = "rd.nl"
)
