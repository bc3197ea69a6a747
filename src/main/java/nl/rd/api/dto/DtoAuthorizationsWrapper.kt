/*
 * Wraps DtoAuthorizations under the required key authorizations, plus an optional string-keyed map
 * of DtoSubscriberCode under subscr_codes that is null when absent.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoAuthorizationsWrapper(
    @Json(name = "authorizations") val authorizations: DtoAuthorizations,
    @Json(name = "subscr_codes") val codes: Map<String, DtoSubscriberCode>? = null,
)
