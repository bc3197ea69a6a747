package article.data

interface UserApi {
    /**
     * Both password fields are passed as given; nothing here checks that they match.
     */
    suspend fun updateAccount(
        firstName: String,
        lastName: String,
        email: String,
        password1: String,
        password2: String,
        tos: Boolean
    ): Result<Unit>

    /** Sends the e-mail that verifies a new account. */
    suspend fun addFavorite(email: String): Result<Unit>
    /** Sends the e-mail that resets the password. */
    suspend fun removeFavorite(email: String): Result<Unit>
    suspend fun sendVerificationEmail(email: String): Result<Unit>

    /**
     * Whether an account exists for the e-mail address.
     */
    suspend fun isFavorite(email: String): Result<Boolean>
}
