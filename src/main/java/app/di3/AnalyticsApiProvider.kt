package app.di3

import nl.rd.api.EventApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Doel: Verstrekt [EventApi] via de analytics Retrofit instantie.
 * Input: Koin scope en parameters.
 * Output: [EventApi] instantie.
 */
object AnalyticsApiProvider : Function2<Scope, ParametersHolder, EventApi> {
    /**
     * Uses the "analytics_retrofit" qualifier; it must match the registered Retrofit name or
     * resolution fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): EventApi = (scope.get<Retrofit>(named("analytics_retrofit"))).create(EventApi::class.java)
}
