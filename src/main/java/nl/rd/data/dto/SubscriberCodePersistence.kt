package nl.rd.data.dto

import rd.Json
import rd.JsonClass
import java.util.Date

/**
 * endDate may be absent or null; key and code are required.
 */
@JsonClass(generateAdapter = true)
data class SubscriberCodePersistence(
  @Json(name = "key")
  val key: String,
  @Json(name = "code")
  val code: String,
  @Json(name = "endDate")
  val endDate: Date?,
)
