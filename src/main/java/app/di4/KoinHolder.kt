package app.di4

import com.google.android.gms.internal.cast.e0_2
import org.koin.core.Koin

/**
 * Holds a reference to a [Koin]
 */
interface KoinHolder {
    /**
     * The [Koin] that can be used for creating/injecting dependencies.
     * Gets (or fails) the global instance held by [e0_2].
     */
    val koin: Koin
        get() = e0_2.N
            ?: throw IllegalStateException("KoinApplication has not been started")
}
