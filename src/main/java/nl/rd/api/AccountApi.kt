/*
 * Retrofit turns each suspend method into one HTTP call relative to the base URL, returning the
 * decoded body or throwing on an error status; the three methods without a return type report
 * success just by returning.
 */
package nl.rd.api

import nl.rd.api.dto.DtoAccountList
import nl.rd.api.dto.DtoLoginInfo
import nl.rd.api.dto.DtoNewAccount
import nl.rd.api.dto.DtoPasswordReset
import nl.rd.api.dto.DtoVerifyEmail
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The account API ("ksapi_retrofit"): login, lookup and registration.
 */
interface AccountApi {
    @POST("login")
    suspend fun login(@Body loginInfo: DtoLoginInfo): DtoAccountList

    @GET("accounts")
    suspend fun getAccount(@Query("email") email: String): DtoAccountList

    /**
     * The password goes as a request header, while the rest of the new account goes in the body.
     */
    @POST("accounts")
    suspend fun createAccount(
        @Header("password") password: String,
        @Body account: DtoNewAccount,
    )

    @POST("password-reset")
    suspend fun sendPasswordResetLink(@Body passwordReset: DtoPasswordReset)

    @POST("accounts/{email}/verify-email")
    suspend fun sendVerifyEmail(
        @Path("email") email: String,
        @Body verifyEmail: DtoVerifyEmail,
    )
}
