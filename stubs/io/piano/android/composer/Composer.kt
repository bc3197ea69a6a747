// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves;
// it runs no experience and contacts nothing. It answers an experience request as the paywall
// service would for a reader who has not paid: the experience sets the response variable "paywall".
// A test may set responseVariables to answer otherwise.
package io.piano.android.composer

import app.events.Event
import io.piano.android.composer.listeners.ExceptionListener
import io.piano.android.composer.listeners.SetResponseVariableListener
import io.piano.android.composer.model.EventExecutionContext
import io.piano.android.composer.model.EventModuleParams
import io.piano.android.composer.model.events.SetResponseVariable

class Composer private constructor() {
    var responseVariables: Map<String, Any?> = mapOf(
        "paywall" to mapOf(
            "title" to "Lees verder met een abonnement",
            "body" to "Dit artikel is alleen voor abonnees.",
            "subtext" to null,
            "actions" to listOf("authenticate", "subscribe"),
        )
    )

    fun getExperience(
        request: ExperienceRequest,
        listeners: Collection<SetResponseVariableListener>,
        exceptionListener: ExceptionListener,
    ) {
        val event = Event(EventModuleParams(), EventExecutionContext(), SetResponseVariable(responseVariables))
        listeners.forEach { it.onExecuted(event) }
    }

    companion object {
        private val instance = Composer()

        @JvmStatic
        fun getInstance() = instance
    }
}
