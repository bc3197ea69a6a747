package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import nl.rd.api.AuthInterceptor

/**
 * The lazy lookup defers resolution until the interceptor first needs the dependency, not when the
 * interceptor is built.
 */
internal object ApiClientDefinition2 : Function2<Scope, ParametersHolder, AuthInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthInterceptor =
        // The interceptor's dependency is resolved on first use.
        AuthInterceptor(lazy { scope.get() })
}
