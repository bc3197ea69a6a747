/*
 * Creates an Identification2ViewModel whose single constructor argument is resolved from the Koin
 * scope by type.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.identification2.Identification2ViewModel

object ClientViewModelFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = Identification2ViewModel(
            scope.get()
        )
}
