// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves;
// the listener for the response variables that an experience sets.
package io.piano.android.composer.listeners

import app.events.Event
import io.piano.android.composer.model.events.SetResponseVariable

fun interface SetResponseVariableListener {
    fun onExecuted(event: Event<SetResponseVariable>)
}
