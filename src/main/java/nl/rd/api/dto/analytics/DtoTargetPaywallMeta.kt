/*
 * Holds a paywall's variant and button, both required strings under matching JSON keys.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DtoTargetPaywallMeta(
    @Json(name = "variant")
    val variant: String,
    @Json(name = "button")
    val button: String
)
