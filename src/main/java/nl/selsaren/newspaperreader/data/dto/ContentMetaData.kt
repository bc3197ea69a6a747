/*
 * Holds the content sections and pages read from one JSON object; Moshi generates its adapter.
 */
package nl.selsaren.newspaperreader.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetaData(
    @Json(name = "content_sections") val sections: List<Section>,
    @Json(name = "pages") val pages: List<Page>,
)
