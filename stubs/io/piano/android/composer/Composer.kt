// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves;
// it runs no experience and contacts nothing. It decides from the request's custom variables alone:
// a reader granted access (appAccess or siteAccess "true", as the app sets them for a subscriber)
// gets no response variables, so the article opens; every other reader gets responseVariables, the
// response variable "paywall" unless a test sets them otherwise.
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
        val granted = listOf("appAccess", "siteAccess").any { request.customVariables[it] == listOf("true") }
        val variables = if (granted) emptyMap() else responseVariables
        val event = Event(EventModuleParams(), EventExecutionContext(), SetResponseVariable(variables))
        // Listeners run before this returns, and exceptionListener never does; Piano's Composer
        // calls back after a network request.
        listeners.forEach { it.onExecuted(event) }
    }

    companion object {
        private val instance = Composer()

        @JvmStatic
        fun getInstance() = instance
    }
}
