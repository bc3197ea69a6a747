package nl.rd.api.dto

import moshi.Json
import moshi.JsonClass

/**
 * Only one key is read; the list itself is required and may be empty.
 */
@JsonClass(generateAdapter = true)
data class DtoSearchResultWrapper(
	@Json(name = "result") val result: List<DtoSearchResult>,
)
