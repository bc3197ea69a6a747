package app.di4

import org.koin.core.context.GlobalContext
import org.koin.core.Koin

/**
 * Holds a reference to a [Koin]
 */
interface KoinHolder {
    /**
     * The [Koin] that can be used for creating/injecting dependencies.
     * Gets (or fails) the global instance held by [GlobalContext].
     */
    val koin: Koin
        get() = GlobalContext.getOrNull()
            ?: throw IllegalStateException("KoinApplication has not been started")
}
