/*
 * Supplies the PositionListener as a ReadingStatusTrackerImpl. It runs on the coroutine scope
 * registered as APP_SCOPE and reports through the analytics resolved by type.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.reader3.PositionListener
import analytics.impl.ReadingStatusTrackerImpl

object AppScopeProvider : (Scope, ParametersHolder) -> PositionListener {
    override fun invoke(scope: Scope, it: ParametersHolder)
        = ReadingStatusTrackerImpl(
            coroutineScope = scope.get(named("APP_SCOPE")),
            analytics = scope.get()
        )
}
