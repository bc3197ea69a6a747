/*
 * Podcast analytics target: a required id plus optional article metadata from "meta".
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetPodcast(
  @Json(name = "id")
  override val id: String,
  @Json(name = "meta")
  val articleDetail: DtoTargetArticleDetail? = null
) : DtoTarget(id)
