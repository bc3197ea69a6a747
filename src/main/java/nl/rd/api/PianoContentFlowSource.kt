package nl.rd.api

import com.squareup.moshi.Moshi
import io.piano.android.composer.Composer
import io.piano.android.composer.ExperienceRequest
import io.piano.android.composer.listeners.ExceptionListener
import io.piano.android.composer.listeners.SetResponseVariableListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import nl.rd.api.dto.DtoPaywall

/**
 * Runs the Piano experience of the article; the experience sets the paywall to show as the
 * response variable "paywall", and leaves it out when the reader may read on.
 */
class PianoContentFlowSource(private val composer: Composer, moshi: Moshi) : ContentFlowSource {
    private val paywallAdapter = moshi.adapter(DtoPaywall::class.java)

    override fun getPaywall(tags: List<String>, customVariables: Map<String, List<String>>): Flow<DtoPaywall?> =
        callbackFlow {
            val request = ExperienceRequest.Builder()
                .tags(tags)
                .customVariables(customVariables)
                .build()
            // A missing "paywall" variable reads as null, the open-article case; an experience
            // error ends the flow with that exception.
            composer.getExperience(
                request,
                listOf(SetResponseVariableListener { event ->
                    trySend(paywallAdapter.fromJsonValue(event.eventData.responseVariables["paywall"]))
                    // Closing after the first answer ends the flow, so collectors get one value.
                    close()
                }),
                ExceptionListener { close(it) }
            )
            // Without awaitClose, callbackFlow fails as soon as the block returns.
            awaitClose()
        }
}
