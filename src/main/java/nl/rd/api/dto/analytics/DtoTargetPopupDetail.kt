/*
 * Details of a shown popup; only variant is non-null, and it defaults to "variant 0" when not
 * supplied.
 */
package nl.rd.api.dto.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoTargetPopupDetail(
    @Json(name = "variant")
    val variant: String = "variant 0",
    @Json(name = "button")
    val button: String? = null,
    @Json(name = "referringArticleId")
    val referringArticleId: String? = null
)
