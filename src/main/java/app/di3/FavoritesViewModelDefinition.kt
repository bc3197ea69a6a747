/*
 * Builds a FavoritesViewModel from three dependencies resolved by type from the scope; it takes no
 * caller parameters.
 */
package app.di3

import favorites.FavoritesViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesViewModelDefinition : Function2<Scope, ParametersHolder, FavoritesViewModel> {
    /**
     * Each scope.get() call is typed by its constructor slot.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesViewModel =
        FavoritesViewModel(scope.get(), scope.get(), scope.get())
}
