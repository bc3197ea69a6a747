/*
 * Each method is one GET relative to the base URL, decoded into the given DTO. Paged lists take
 * _limit as the page size and _start as the number of items to skip: page 3 with 20 per page is
 * _limit=20, _start=40.
 */
package nl.rd.api

import nl.rd.api.dto.DtoArticle
import nl.rd.api.dto.DtoPage
import nl.rd.api.dto.DtoPodcastArticleDetail
import nl.rd.api.dto.DtoQueueItem
import nl.rd.api.dto.DtoTag
import nl.rd.api.dto.DtoTagPages
import nl.rd.api.dto.DtoTeaserQueue
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The content (Strapi) API, on the "strapi_retrofit" base URL. Lists are paged with limit and
 * offset.
 */
interface ArticleApi {
    @GET("pages")
    suspend fun getPages(): List<DtoPage>

    /**
     * Retrofit leaves null query values out of the URL, so a call with tags, main_category and
     * type all null asks for the same list as getAllArticles.
     */
    @GET("articles")
    suspend fun getArticles(
        @Query("tags") tagId: Int? = null,
        @Query("main_category") categoryId: Int? = null,
        @Query("type") type: String? = null,
        @Query("_limit") limit: Int,
        @Query("_start") offset: Int,
    ): List<DtoArticle>

    @GET("articles")
    suspend fun getAllArticles(
        @Query("_limit") limit: Int,
        @Query("_start") offset: Int,
    ): List<DtoArticle>

    @GET("articles/latest")
    suspend fun getLatestArticles(): List<DtoArticle>

    @GET("articles/{id}")
    suspend fun getArticle(@Path("id") id: Int): DtoArticle

    /**
     * Same endpoint as getArticle, decoded into the podcast detail shape instead.
     */
    @GET("articles/{id}")
    suspend fun getPodcastArticleDetail(@Path("id") id: Int): DtoPodcastArticleDetail

    @GET("tags/{id}")
    suspend fun getTag(@Path("id") tagId: Int): DtoTag

    @GET("tag-pages/{id}")
    suspend fun getTagPages(@Path("id") tagPageId: Int): DtoTagPages

    @GET("queues/{id}")
    suspend fun getQueueItem(@Path("id") id: Int): DtoQueueItem

    @GET("teaser-queues/{id}")
    suspend fun getTeaserQueue(@Path("id") id: Int): DtoTeaserQueue
}
