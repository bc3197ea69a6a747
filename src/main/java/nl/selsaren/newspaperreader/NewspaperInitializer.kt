package nl.selsaren.newspaperreader

import android.content.Context
import androidx.startup.Initializer
import app.di2.appModule
import app.di2.KoinSetup
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import app.koin.KoinInternalBridge

class NewspaperInitializer : Initializer<Unit> {

    /**
     * No prerequisites, so this initializer can run in any order.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    override fun create(context: Context) {
        // Creates a separate Koin application without starting the global one. It is stored on
        // KoinInternalBridge.application.
        val app = KoinApplication.init()
        app.androidContext(context)
        app.modules(listOf(appModule, KoinSetup.koin))
        KoinInternalBridge.application = app
    }
}
