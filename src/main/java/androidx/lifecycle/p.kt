package androidx.lifecycle

/**
 * PinchPlayer's default media items source, which the service keeps in its settings; the items
 * themselves come in through the playback preparer.
 */
class p
