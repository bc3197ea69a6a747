/*
 * Wraps an optional teaser queue read from the key "teaserqueue".
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoSidebar(
	@Json(name = "teaserqueue") val teaserQueue: DtoTeaserQueue?,
)
