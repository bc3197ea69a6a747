package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * Omitting template in Kotlin code gives "rd.nl"; parsing JSON that lacks the key is handled by
 * the generated adapter.
 */
@JsonClass(generateAdapter = true)
data class DtoPasswordReset(
    @Json(name = "email") val email: String,
    @Json(name = "template") val template: String = "rd.nl"
)
