/*
 * Describes the JSON body for registering a new account. It holds three name parts, nested login
 * info and a newsletter opt-in flag, and every field is required.
 */
package nl.rd.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DtoNewAccount(
    @Json(name = "firstname")
    val firstName: String,
    @Json(name = "middlename")
    val middleName: String,
    @Json(name = "lastname")
    val lastName: String,
    @Json(name = "account")
    val account: DtoLoginInfo,
    @Json(name = "rd_app_register_newsletter_opt_in")
    val agreedToNewsletter: Boolean,
)
