package app.di3

import org.koin.core.module.Module

/**
 * Doel: Koin module voor ViewModels.
 * Input: Geen.
 * Output: [Module] met domein definities.
 */
object DomainModule {
    /**
     * All definitions are filled in by SingleViewModelFactory when the module is built.
     */
    val module: Module = Module(false).also(SingleViewModelFactory)
}
