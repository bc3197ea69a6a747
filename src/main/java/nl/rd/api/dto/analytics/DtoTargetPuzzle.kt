/*
 * Puzzle analytics target: a required id, optional puzzle details from "meta", and optional
 * metrics from "metrics".
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetPuzzle(
  @Json(name = "id")
  override val id: String,
  @Json(name = "meta")
  val puzzleDetail: DtoTargetPuzzleDetail? = null,
  @Json(name = "metrics")
  val metrics: DtoTargetMetrics? = null
) : DtoTarget(id)
