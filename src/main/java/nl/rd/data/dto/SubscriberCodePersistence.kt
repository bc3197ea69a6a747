/*
 * Stores one subscriber code with its key and an optional end date.
 */
package nl.rd.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SubscriberCodePersistence(
  @Json(name = "key")
  val key: String,
  @Json(name = "code")
  val code: String,
  @Json(name = "endDate")
  val endDate: Date?,
)
