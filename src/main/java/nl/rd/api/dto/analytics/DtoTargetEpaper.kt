/*
 * Describes an epaper analytics target: its id goes to DtoTarget, and its optional detail lives
 * under "meta".
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DtoTargetEpaper(
    @Json(name = "id")
    override val id: String,
    @Json(name = "meta")
    val epaperDetail: DtoTargetEpaperDetail? = null
) : DtoTarget(id)
