package app.di3

import android.content.Context
import app.repository.NotificationRepositoryImpl
import article.data.AppRepository

/**
 * Doel: Verstrekt [article.data.NotificationPresenter] implementatie.
 * Input: Koin scope en parameters.
 * Output: [NotificationRepositoryImpl] instantie.
 */
object ScopedServiceProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * The coroutine scope is resolved under the "APP_SCOPE" qualifier; an unqualified lookup of
     * that type would not find this binding.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = NotificationRepositoryImpl((scope.a(null, Context::class, null) as Context), (scope.a(null, kotlinx.coroutines.d0_2::class, ag.e_2.E("APP_SCOPE")) as kotlinx.coroutines.d0_2), (scope.a(null, AppRepository::class, null) as AppRepository), (scope.a(null, c0.i0_2::class, null) as c0.i0_2))
}
