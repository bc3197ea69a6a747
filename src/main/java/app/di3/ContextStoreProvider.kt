package app.di3

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [NotificationManagerCompat] via de applicatie context.
 * Input: Koin scope en parameters.
 * Output: [NotificationManagerCompat] instantie.
 */
object ContextStoreProvider : Function2<Scope, ParametersHolder, NotificationManagerCompat> {
    /**
     * Resolves Context without a qualifier, so whichever Context the scope holds is used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationManagerCompat =
        NotificationManagerCompat.from((scope.get<Context>()))
}
