/*
 * Each suspend method is one HTTP call on an account's resources, with the account id in the {id}
 * path segment; calls without a return type succeed by returning and throw on an error status.
 */
package nl.rd.api

import nl.rd.api.dto.DtoAccountInfo
import nl.rd.api.dto.DtoAuthorizationsWrapper
import nl.rd.api.dto.DtoBookmark
import nl.rd.api.dto.DtoBookmarkArticles
import nl.rd.api.dto.DtoBookmarkArticlesFull
import nl.rd.api.dto.DtoTokenInfo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The user data part of the account API ("ksapi_retrofit"): bookmarks, authorizations and
 * tokens, all keyed by the account id.
 */
interface UserDataApi {
    @GET("accounts/{id}/bookmarks")
    suspend fun getBookmarkArticles(@Path("id") userId: String): DtoBookmarkArticles

    @GET("accounts/{id}/bookmarks/articles")
    suspend fun getBookmarkArticlesFull(@Path("id") userId: String): DtoBookmarkArticlesFull

    /**
     * The article id picks the bookmark's path and the body carries its data; deleteBookmark
     * addresses the same path.
     */
    @PUT("accounts/{id}/bookmarks/{articleId}")
    suspend fun saveBookmark(
        @Path("id") userId: String,
        @Path("articleId") articleId: Int,
        @Body bookmark: DtoBookmark,
    )

    @DELETE("accounts/{id}/bookmarks/{articleId}")
    suspend fun deleteBookmark(
        @Path("id") userId: String,
        @Path("articleId") articleId: Int,
    )

    @GET("accounts/{id}/authorizations")
    suspend fun getAuthorizations(@Path("id") userId: String): DtoAuthorizationsWrapper

    /**
     * Posts the account info and decodes the new token; unlike the other calls it has no account
     * id in its path.
     */
    @POST("refresh-token")
    suspend fun refreshToken(@Body accountInfo: DtoAccountInfo): DtoTokenInfo
}
