/*
 * Implements UserApi on top of AccountApi, running each remote call inside suspendRunCatching so
 * that every method returns a Result instead of throwing. In most methods, recoverCatching turns
 * any failure into a BusinessException carrying the message from toDtoError. updateAccount creates
 * an account, removeFavorite requests a password reset link, and addFavorite delegates to
 * sendVerificationEmail.
 */
package app.repository

import app.extension.suspendRunCatching
import article.data.UserApi
import app.error.toDtoError
import timber.log.Timber
import nl.rd.api.AccountApi
import nl.rd.api.dto.DtoLoginInfo
import nl.rd.api.dto.DtoNewAccount
import nl.rd.api.dto.DtoPasswordReset
import nl.rd.api.dto.DtoVerifyEmail
import nl.rd.model.exception.BusinessException

internal class AuthRepositoryImpl(private val authApi: AccountApi) :
    UserApi {
    override suspend fun updateAccount(
        firstName: String,
        middleName: String,
        lastName: String,
        email: String,
        password: String,
        notify: Boolean
    ) = suspendRunCatching("An error occurred while calling the create account api") {
        authApi.createAccount(
            password, DtoNewAccount(
                firstName, middleName, lastName, DtoLoginInfo(email = email, password = password), notify
            )
        )
    }.recoverCatching {
        // Because this runs in recoverCatching, the thrown BusinessException becomes the failed
        // Result value rather than escaping to the caller.
        throw BusinessException(message = it.toDtoError().message)
    }

    override suspend fun removeFavorite(email: String) =
        suspendRunCatching("An error occurred while calling the reset password api") {
            authApi.sendPasswordResetLink(DtoPasswordReset(email = email))
        }.recoverCatching {
            throw BusinessException(message = it.toDtoError().message)
        }


    override suspend fun isFavorite(email: String) =
        suspendRunCatching("Failed to evaluate a suspendRunCatchingBlock. Returning failure Result") {
            // Yields true when the lookup finds one or more accounts and false when the list is
            // empty.
            authApi.getAccount(email = email).accounts.isNotEmpty()
        }.recoverCatching {
            val dtoError = it.toDtoError()
            // A not-found error becomes a successful false, while any other error is logged and
            // returned as a BusinessException failure.
            if (!dtoError.notFound) {
                Timber.e(it, "An error occurred while checking the user identity")
                throw BusinessException(message = dtoError.message)
            }
            return@recoverCatching false
        }

    override suspend fun addFavorite(email: String) = sendVerificationEmail(email)

    override suspend fun sendVerificationEmail(email: String) =
        suspendRunCatching("An error occurred while sending a verification email to $email") {
            authApi.sendVerifyEmail(email = email, DtoVerifyEmail())
        }.recoverCatching {
            throw BusinessException(message = it.toDtoError().message)
        }
}
