package app.di3

import repository.Analytics2
import app.splash.SplashViewModel
import article.data.AppPreferences
import article.data.AppRepository
import article.data.ArticleRepository
import nl.rd.lifecycle.AppDefaultLifecycleObserver

/**
 * Doel: Verstrekt [SplashViewModel] DI.
 * Input: Koin scope en parameters.
 * Output: [SplashViewModel] instantie.
 */
object LifecycleViewModelProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Five dependencies are resolved without qualifiers in constructor order: lifecycle observer,
     * app repository, article repository, analytics, preferences.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any =
        SplashViewModel(
            (
                scope.a(
                    null,
                    AppDefaultLifecycleObserver::class,
                    null,
                ) as AppDefaultLifecycleObserver
            ),
            (scope.a(null, AppRepository::class, null) as AppRepository),
            (scope.a(null, ArticleRepository::class, null) as ArticleRepository),
            (scope.a(null, Analytics2::class, null) as Analytics2),
            (scope.a(null, AppPreferences::class, null) as AppPreferences),
        )
}
