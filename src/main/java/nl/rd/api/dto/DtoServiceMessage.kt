/*
 * Models a service message: a required numeric id plus optional text and optional media.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoServiceMessage(
	@Json(name = "id") val id: Int,
	@Json(name = "text") val text: String?,
	@Json(name = "media") val media: DtoMedia?,
)
