package app.di3

/**
 * Doel: Koin module voor de opslag-, netwerk- en repository-laag en bijbehorende ViewModels.
 * Input: Geen.
 * Output: [cm.a_2] met de benodigde definities.
 */
object DataModule {
    /**
     * Built once on first access; DataModuleDefinition adds every definition.
     */
    val module: cm.a_2 = cm.a_2(false, false).also(DataModuleDefinition)
}
