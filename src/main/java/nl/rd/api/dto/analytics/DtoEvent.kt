/*
 * Describes one analytics event as a data class that Moshi serialises. The @JsonClass flag has
 * Moshi's code generator build the adapter. Each @Json annotation sets the JSON key, which differs
 * from the Kotlin name for several fields, such as event_name, eventType, epaper and gps_adid.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The seven parameters up to and including marketingConsent have no default, so callers must give
 * them and JSON read back must contain them. Every later parameter has a default. Most default to
 * null, while origin falls back to rd, originType to app, documentPath to a slash and isEpaper to
 * false, so a parsed object missing those keys carries those values. Writing emits each property,
 * and null ones are written or omitted according to the JsonWriter's serializeNulls setting.
 */
@JsonClass(generateAdapter = true)
data class DtoEvent(
    @Json(name = "event_name")
    val name: String,
    @Json(name = "eventType")
    val type: String,
    @Json(name = "eventId")
    val id: String,
    @Json(name = "isLoggedIn")
    val isLoggedIn: String,

    @Json(name = "analyticsConsent")
    val analyticsConsent: Boolean,
    @Json(name = "functionalConsent")
    val functionalConsent: Boolean,
    @Json(name = "marketingConsent")
    val marketingConsent: Boolean,

    @Json(name = "customerId")
    val customerId: String? = null,
    @Json(name = "customerKSId")
    val customerKSId: String? = null,
    @Json(name = "hashedEmail")
    val hashedEmail: String? = null,

    @Json(name = "origin")
    val origin: String = "rd",
    @Json(name = "originType")
    val originType: String = "app",
    @Json(name = "appUserId")
    val appUserId: String? = null,
    @Json(name = "oldHarvestUserId")
    val oldHarvestUserId: String? = null,
    @Json(name = "subscriptionType")
    val subscriptionType: String? = null,
    @Json(name = "screen")
    val screen: String? = null,
    @Json(name = "documentPath")
    val documentPath: String = "/",
    @Json(name = "documentLocation")
    val documentLocation: String? = null,
    @Json(name = "documentReferer")
    val documentReferer: String = "",
    @Json(name = "screenResolution")
    val screenResolution: String? = null,
    @Json(name = "appName")
    val appName: String? = null,
    @Json(name = "appVersion")
    val appVersion: String? = null,
    @Json(name = "deviceType")
    val deviceType: String? = null,
    @Json(name = "osName")
    val osName: String? = null,
    @Json(name = "osVersion")
    val osVersion: String? = null,
    @Json(name = "ua")
    val ua: String? = null,
    @Json(name = "readId")
    val readId: String? = null,
    @Json(name = "target")
    val target: DtoTarget? = null,
    @Json(name = "playerState")
    val playerState: String? = null,
    @Json(name = "podcastDuration")
    val podcastDuration: Long? = null,
    @Json(name = "playbackPosition")
    val playbackPosition: Long? = null,
    @Json(name = "pageNumber")
    val pageNumber: Int? = null,
    @Json(name = "pageSection")
    val pageSection: String? = null,
    @Json(name = "newsPaperEdition")
    val newsPaperEdition: String? = null,
    @Json(name = "katern")
    val katern: String? = null,
    @Json(name = "epaper")
    val isEpaper: Boolean = false,
    @Json(name = "adid")
    val adId: String? = null,
    @Json(name = "gps_adid")
    val googleAdId: String? = null,
)
