package app.consent

import app.analytics3.TrackingLevel

/**
 * The consent level the app requires; accepting the consent dialog saves DEFAULT's level.
 */
enum class ConsentState(val level: TrackingLevel) {
    /**
     * This is the only entry, so DEFAULT's FULL level is the one that acceptance saves.
     */
    DEFAULT(TrackingLevel.FULL),
}
