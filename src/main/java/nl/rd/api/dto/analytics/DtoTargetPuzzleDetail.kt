/*
 * Puzzle details holding only a required type string.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetPuzzleDetail(
    @Json(name = "type")
    val type: String
)
