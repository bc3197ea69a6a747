/*
 * Wraps a single required token string read from the JSON key token.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTokenInfo(
        @Json(name = "token") val token: String
)
