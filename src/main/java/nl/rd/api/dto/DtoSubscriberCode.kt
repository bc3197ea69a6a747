/*
 * Pairs a required subscriber code with an optional end date.
 */
package nl.rd.api.dto

import java.util.Date

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoSubscriberCode(
	@Json(name = "code") val code: String,
	@Json(name = "endDate") val endDate: Date?,
)
