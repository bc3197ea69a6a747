/*
 * Pairs an account id with a service URL that falls back to its declared default when omitted.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoAccountInfo (
    @Json(name = "id") val id: String,
    @Json(name = "service_url") val serviceUrl: String = "app.publisher.example",
)
