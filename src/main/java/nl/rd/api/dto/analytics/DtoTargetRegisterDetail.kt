/*
 * Holds the variant string from a JSON object whose variant key is required.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetRegisterDetail(
    @Json(name = "variant") val variant: String
)
