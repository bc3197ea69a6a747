/*
 * Creates the InterstitialApi Retrofit service from the Retrofit instance that is bound under the
 * "interstitial_retrofit" qualifier.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.create
import nl.rd.api.InterstitialApi

internal object InterstitialApiDefinition : Function2<Scope, ParametersHolder, InterstitialApi> {
    /**
     * Resolution throws if no Retrofit carries exactly that name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InterstitialApi =
        scope.get<Retrofit>(named("interstitial_retrofit")).create()
}
