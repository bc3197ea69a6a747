package nl.rd.api

import nl.rd.api.dto.analytics.DtoEvent
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's own analytics pipeline: each event is posted as one JSON object.
 */
interface EventApi {
    @POST("events")
    suspend fun track(@Body event: DtoEvent)

    /**
     * Same endpoint as track, with the type and id also sent as query parameters.
     */
    @POST("events")
    suspend fun sendEvent(@Body event: DtoEvent, @Query("eventType") type: String, @Query("eventId") id: String)
}
