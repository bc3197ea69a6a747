/*
 * Holds the raw content metadata read from JSON: the required "content_sections" and "pages"
 * lists.
 */
package nl.rd.data.dto

import nl.selsaren.newspaperreader.data.dto.Page
import nl.selsaren.newspaperreader.data.dto.Section
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentMetaDataDto(
  @Json(name = "content_sections")
  val sections: List<Section>,
  @Json(name = "pages")
  val pages: List<Page>,
)
