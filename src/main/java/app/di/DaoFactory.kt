package app.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rd.g0_2

/**
 * Koin definition that hands back the instance it was constructed with on every resolution.
 */
class DaoFactory(private val moshi: g0_2) :
    Lambda<g0_2>(2), (Scope, ParametersHolder) -> g0_2 {
    /**
     * Parameters are ignored; the same instance is returned each time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): g0_2 {
        return moshi
    }
}
