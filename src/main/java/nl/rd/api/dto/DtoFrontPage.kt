/*
 * Front page reference holding a single URL read from "url".
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoFrontPage(
    @Json(name = "url") val url: String,
)
