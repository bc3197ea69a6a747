/*
 * Builds a CategoryViewModel from the first caller-supplied parameter and two dependencies
 * resolved by type from the scope.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.category.CategoryViewModel

internal object CategoryViewModelDefinition2 : Function2<Scope, ParametersHolder, CategoryViewModel> {
    /**
     * Resolution fails when that first parameter is missing or has the wrong type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CategoryViewModel =
        CategoryViewModel(parameters.component1(), scope.get(), scope.get())
}
