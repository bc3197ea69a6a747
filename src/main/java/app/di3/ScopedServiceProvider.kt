/*
 * Builds the NotificationRepositoryImpl that DataModuleDefinition pairs with its
 * NotificationPresenter key, from four scope lookups, one of them a named coroutine scope.
 */
package app.di3

import android.content.Context
import app.repository.NotificationRepositoryImpl
import article.data.AppRepository
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [article.data.NotificationPresenter] implementatie.
 * Input: Koin scope en parameters.
 * Output: [NotificationRepositoryImpl] instantie.
 */
object ScopedServiceProvider : Function2<Scope, ParametersHolder, NotificationRepositoryImpl> {
    /**
     * The CoroutineScope is requested by the name "APP_SCOPE", so an unnamed CoroutineScope
     * definition would not match. Context, AppRepository and NotificationManagerCompat are found
     * by type alone.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationRepositoryImpl = NotificationRepositoryImpl((scope.get<Context>()), (scope.get<CoroutineScope>(named("APP_SCOPE"))), (scope.get<AppRepository>()), (scope.get<NotificationManagerCompat>()))
}
