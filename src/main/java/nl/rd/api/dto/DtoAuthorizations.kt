/*
 * Holds the authorization block under the JSON key rd.nl and a list of string maps under
 * preferences. Both have defaults (DtoRdAuthorizations.EMPTY and an empty list), so either key may
 * be missing.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoAuthorizations(
    @Json(name = "rd.nl") val rdAuthorizations: DtoRdAuthorizations = DtoRdAuthorizations.EMPTY,
    @Json(name = "preferences") val preferences: List<Map<String, String>>? = emptyList(),
)
