package article.data

interface UserApi {
    /**
     * Both password fields are passed as given; nothing here checks that they match.
     */
    suspend fun updateAccount(
        accessToken: String,
        firstName: String,
        lastName: String,
        password1: String,
        password2: String,
        tos: Boolean
    ): Result<Unit>

    suspend fun addFavorite(accessToken: String): Result<Unit>
    suspend fun removeFavorite(accessToken: String): Result<Unit>

    /**
     * Keyed by a String id, unlike the Int article ids elsewhere.
     */
    suspend fun isFavorite(articleId: String): Result<Boolean>
}
