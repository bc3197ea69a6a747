/*
 * Supplies one prebuilt filter to Koin as a two-argument definition function; the scope and
 * parameters passed at resolution are ignored, so each call returns the instance given at
 * construction.
 */
package app.di

import app.article.ArticleTargetListFilter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that returns the given [articleTargetListFilter].
 */
class ArticleTargetListFilterFactory(private val articleTargetListFilter: ArticleTargetListFilter) :
    Lambda<ArticleTargetListFilter>(2), (Scope, ParametersHolder) -> ArticleTargetListFilter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ArticleTargetListFilter {
        return articleTargetListFilter
    }
}
