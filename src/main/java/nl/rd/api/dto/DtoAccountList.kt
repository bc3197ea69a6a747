package nl.rd.api.dto

import rd.Json
import rd.JsonClass

/**
 * The accounts key is required and must hold an array; an empty array is allowed.
 */
@JsonClass(generateAdapter = true)
data class DtoAccountList(
    @Json(name = "accounts") val accounts: List<DtoAccount>,
)
