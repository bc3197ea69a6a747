/*
 * Error payload with defaults for absent fields and flags derived from them.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DtoError(
    @Json(name = "errorCode") val errorCode: String = "",
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: Int = -1,
    @Json(name = "title") val title: String = "",
) {
    /**
     * Computed once at construction. As body properties they are left out of equals, copy and the
     * JSON output.
     */
    val unverifiedAccount = status == 401 && errorCode == "UNVERIFIED_ACCOUNT"
    val invalidCredentials = status == 403 && errorCode == "INVALID_CREDENTIALS"
    val notFound = status== 404
    val saveLimitReached = status== 400 && errorCode == "SAVE_LIMIT_REACHED"
}
