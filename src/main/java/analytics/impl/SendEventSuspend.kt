/*
 * Sends one event through the API, passing its type and id alongside the event.
 */
package analytics.impl

import nl.rd.api.EventApi
import nl.rd.api.dto.analytics.DtoEvent

suspend fun sendEventSuspend(analyticsApi: EventApi, event: DtoEvent) {
    analyticsApi.sendEvent(event, event.type, event.id)
}
