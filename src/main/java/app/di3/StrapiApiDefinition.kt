/*
 * Creates the ArticleApi Retrofit service for Koin from the Retrofit instance registered under the
 * "strapi_retrofit" qualifier; the parameters holder goes unused.
 */
package app.di3

import nl.rd.api.ArticleApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object StrapiApiDefinition : Function2<Scope, ParametersHolder, ArticleApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ArticleApi {
        return scope.get<Retrofit>(named("strapi_retrofit")).create(ArticleApi::class.java)
    }
}
