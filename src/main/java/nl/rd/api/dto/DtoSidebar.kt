package nl.rd.api.dto

import moshi.Json
import moshi.JsonClass

/**
 * The sole field is optional, so "{}" parses to a sidebar with no queue.
 */
@JsonClass(generateAdapter = true)
data class DtoSidebar(
	@Json(name = "teaserqueue") val teaserQueue: DtoTeaserQueue?,
)
