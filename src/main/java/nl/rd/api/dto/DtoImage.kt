package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An image with an optional crop and media object.
 */
@JsonClass(generateAdapter = true)
public data class DtoImage(
    @Json(name = "id") public val id: Int,
    @Json(name = "crop") public val crop: String?,
    @Json(name = "media") public val media: DtoMedia?,
)
