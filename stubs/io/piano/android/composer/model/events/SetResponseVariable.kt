// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves;
// the event data of an experience that sets response variables.
package io.piano.android.composer.model.events

import app.segment.Segment

class SetResponseVariable(val responseVariables: Map<String, Any?>) : Segment
