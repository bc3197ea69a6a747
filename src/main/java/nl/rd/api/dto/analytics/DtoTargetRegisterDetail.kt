package nl.rd.api.dto.analytics

import rd.Json
import rd.JsonClass

/**
 * "variant" is required and non-null; no default exists.
 */
@JsonClass(generateAdapter = true)
data class DtoTargetRegisterDetail(
    @Json(name = "variant") val variant: String
)
