package nl.rd.api

import nl.rd.api.dto.DtoNewspaper
import retrofit2.http.GET

/**
 * The e-paper list, on the "cdn_retrofit" base URL.
 */
interface NewspaperApi {
    /**
     * The whole list in one call; there are no paging parameters.
     */
    @GET("newspapers")
    suspend fun getNewspapers(): List<DtoNewspaper>
}
