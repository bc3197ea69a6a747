/*
 * Binds a required tag to a page that has its own id and name.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTagPage(
	@Json(name = "id") val id: Int,
	@Json(name = "tag") val tag: DtoTag,
	@Json(name = "name") val name: String,
)
