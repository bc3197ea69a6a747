package app.di

import app.koin.KoinInternalBridge
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Koin component whose container is taken from the application-wide
 * Koin application held by [KoinInternalBridge].
 */
interface AppComponent : KoinComponent {

    /**
     * Every AppComponent resolves from the one application-wide container, so inject() depends on
     * that application having been started first.
     */
    override fun getKoin(): Koin {
        return KoinInternalBridge.application.koin
    }
}
