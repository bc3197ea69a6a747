/*
 * Popup analytics target: a required id plus optional popup details from "meta".
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetPopup(
  @Json(name = "id")
  override val id: String,
  @Json(name = "meta")
  val popupDetail: DtoTargetPopupDetail? = null
  ) : DtoTarget(id)
