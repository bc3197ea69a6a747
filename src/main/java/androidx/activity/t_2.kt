package androidx.activity

import ki.PlayerConfigurator

/**
 * PinchPlayer's module lookup.
 */
object t_2 {
    /**
     * Makes the PlayerModule that the manifest names by its class name.
     */
    fun b(className: String): PlayerConfigurator =
        Class.forName(className).getDeclaredConstructor().newInstance() as PlayerConfigurator
}
