/*
 * Holds the list of search hits found under the JSON key "result".
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoSearchResultWrapper(
	@Json(name = "result") val result: List<DtoSearchResult>,
)
