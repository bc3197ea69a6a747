/*
 * Wraps the accounts array of a JSON response; the list itself is required.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoAccountList(
    @Json(name = "accounts") val accounts: List<DtoAccount>,
)
