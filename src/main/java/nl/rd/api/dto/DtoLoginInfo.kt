package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Login credentials together with the service code they belong to.
 */
@JsonClass(generateAdapter = true)
public data class DtoLoginInfo(
    @Json(name = "email") val email: String? = null,
    @Json(name = "password") val password: String,
    @Json(name = "service_code") val serviceCode: String = "app.example",
)
