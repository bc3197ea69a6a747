package app.di3

/**
 * Doel: Koin module voor ViewModels.
 * Input: Geen.
 * Output: [cm.a_2] met domein definities.
 */
object DomainModule {
    /**
     * All definitions are filled in by SingleViewModelFactory when the module is built.
     */
    val module: cm.a_2 = cm.a_2(false, false).also(SingleViewModelFactory)
}
