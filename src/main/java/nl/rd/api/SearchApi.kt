package nl.rd.api

import nl.rd.api.dto.DtoSearchResultWrapper
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The search API, on the "search_retrofit" base URL; results are paged by offset only.
 */
interface SearchApi {
    /**
     * offset counts results, not pages; the request sets no page size.
     */
    @GET("search")
    suspend fun search(
        @Query("q") query: String,
        @Query("offset") offset: Int,
    ): DtoSearchResultWrapper
}
