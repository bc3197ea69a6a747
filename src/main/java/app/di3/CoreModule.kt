package app.di3

import app.ads.AdViewFactory
import org.koin.core.module.Module

/**
 * Doel: Koin module met de factory voor [AdViewFactory].
 * Input: Geen.
 * Output: [Module] met de benodigde definities.
 */
object CoreModule {
    /**
     * Built once when CoreModule is first accessed, so every reference to module shares the same
     * definitions.
     */
    val module: Module = Module(false).also {
        // Registers the AdViewPool from FactoryProvider under the AdViewFactory type, so consumers
        // resolve the interface and not the pool.
        it.factory<AdViewFactory>(definition = FactoryProvider)
    }
}
