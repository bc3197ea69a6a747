// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves:
// the module parameters that come with a Composer event. The app only carries it along.
package io.piano.android.composer.model

class EventModuleParams
