/*
 * Article target holding the base `id` plus optional "meta" detail and "metrics" objects, both
 * defaulting to null.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetArticle(
    @Json(name = "id")
    override val id: String,
    @Json(name = "meta")
    val articleDetail: DtoTargetArticleDetail? = null,
    @Json(name = "metrics")
    val metrics: DtoTargetMetrics? = null,
) : DtoTarget(id)
