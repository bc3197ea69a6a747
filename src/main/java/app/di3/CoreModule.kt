package app.di3

import app.ads.AdViewFactory

/**
 * Doel: Koin module met de factory voor [AdViewFactory].
 * Input: Geen.
 * Output: [cm.a_2] met de benodigde definities.
 */
object CoreModule {
    /**
     * Built once when CoreModule is first accessed, so every reference to module shares the same
     * definitions.
     */
    val module: cm.a_2 = cm.a_2(false, false).also {
        val options = it.a(false)
        // Registers the AdViewPool from FactoryProvider under the AdViewFactory type, so consumers
        // resolve the interface and not the pool.
        val definition = yl.a_2(it.a, AdViewFactory::class, null, FactoryProvider, 2, options)
        com.google.android.gms.internal.cast.i0_2.f(it.d, definition)
    }
}
