/*
 * Holds a tag's title, read from the required JSON key title.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetTagDetail(
    @Json(name="title" ) val title: String
)
