/*
 * Holds one account record as read from or written to JSON by its Moshi adapter; id and email are
 * required non-null strings, while every other field may be null or absent.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoAccount(
    @Json(name = "id") val id: String,
    @Json(name = "email") val email: String,
    @Json(name = "zeno_client_id") val zenoClientID: Long?,
    @Json(name = "role") val role: String?,
    @Json(name = "token") val token: String?,

    @Json(name = "name") val name: String?,
    @Json(name = "initials") val initials: String?,
    @Json(name = "firstname") val firstname: String?,
    @Json(name = "middlename") val middlename: String?,
    @Json(name = "lastname") val lastname: String?,
)
