/*
 * Describes a persisted user. It has a required id, email and three subscription flags, an
 * isSequelSubscriber flag that defaults to false only when omitted, and nullable lists of
 * subscriber codes and preferences.
 */
package nl.rd.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPersistence(
  @Json(name = "id") val id: String,
  @Json(name = "email") val email: String,
  @Json(name = "isWebsiteSubscriber") val isWebsiteSubscriber: Boolean,
  @Json(name = "isEPaperSubscriber") val isEPaperSubscriber: Boolean,
  @Json(name = "isAppSubscriber") val isAppSubscriber: Boolean,
  @Json(name = "isSequelSubscriber") val isSequelSubscriber: Boolean? = false,
  @Json(name = "subscriberCodes") val subscriberCodes: List<SubscriberCodePersistence>?,
  @Json(name = "preferences") val preferences: List<String>?,
)
