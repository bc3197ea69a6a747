/*
 * Builds a SplashViewModel from five scope lookups: lifecycle observer, app repository, article
 * repository, analytics and preferences. params is ignored.
 */
package app.di3

import repository.Analytics2
import app.splash.SplashViewModel
import article.data.AppPreferences
import article.data.AppRepository
import article.data.ArticleRepository
import nl.rd.lifecycle.AppDefaultLifecycleObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [SplashViewModel] DI.
 * Input: Koin scope en parameters.
 * Output: [SplashViewModel] instantie.
 */
object LifecycleViewModelProvider : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * The five lookups run in constructor argument order on every call. If any type has no
     * definition, scope.get throws before the view model is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SplashViewModel =
        SplashViewModel(
            (scope.get<AppDefaultLifecycleObserver>()),
            (scope.get<AppRepository>()),
            (scope.get<ArticleRepository>()),
            (scope.get<Analytics2>()),
            (scope.get<AppPreferences>()),
        )
}
