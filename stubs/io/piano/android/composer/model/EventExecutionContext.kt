// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves:
// the execution context that comes with a Composer event. The app only carries it along.
package io.piano.android.composer.model

class EventExecutionContext
