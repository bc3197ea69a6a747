/*
 * Holds the string lists from the JSON keys site, epaper, app and sequel; any of them may be null.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoRdAuthorizations(
    @Json(name = "site") val site: List<String>?,
    @Json(name = "epaper") val ePaper: List<String>?,
    @Json(name = "app") val app: List<String>?,
    @Json(name = "sequel") val sequel: List<String>?
) {
    companion object {
        /**
         * All four lists are null, the same value that parsing an empty JSON object produces.
         */
        val EMPTY = DtoRdAuthorizations(null, null, null, null)
    }
}
