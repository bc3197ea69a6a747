package nl.rd.api

import nl.rd.api.dto.DtoServiceMessage
import retrofit2.http.GET

/**
 * The service message shown above the feed, on the "strapi_retrofit" base URL.
 */
interface ServiceNotificationApi {
    /**
     * Returns one message object, not a list like the content listing calls.
     */
    @GET("service-message")
    suspend fun getServiceMessage(): DtoServiceMessage
}
