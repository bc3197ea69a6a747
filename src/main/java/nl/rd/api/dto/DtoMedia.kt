package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single Media object, used in e.g. [DtoImage].
 */
@JsonClass(generateAdapter = true)
public data class DtoMedia(
    @Json(name = "id") public val id: Int,
    @Json(name = "name") public val name: String,
    @Json(name = "width") public val width: Int,
    @Json(name = "height") public val height: Int,
    @Json(name = "hash") public val hash: String,
    @Json(name = "ext") public val ext: String,
    @Json(name = "url") public val url: String,
)
