/*
 * Analytics target with a required id, which is passed on to DtoTarget, and optional meta and
 * metrics that are null when absent.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetTag(
    @Json(name="id"     ) override val id: String,
    @Json(name="meta"   ) val tagDetail: DtoTargetTagDetail? = null,
    @Json(name="metrics") val metrics  : DtoTargetMetrics?   = null
) : DtoTarget(id)
