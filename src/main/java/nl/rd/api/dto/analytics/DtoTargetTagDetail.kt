package nl.rd.api.dto.analytics

import rd.Json
import rd.JsonClass

/**
 * "title" is required and may not be null.
 */
@JsonClass(generateAdapter = true)
data class DtoTargetTagDetail(
    @Json(name="title" ) val title: String
)
