package app.di3

import nl.rd.lifecycle.AppDefaultLifecycleObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The process lifecycle observer logs out on the app's own scope, so the logout outlives the
 * screen that was left.
 */
internal object LifecycleObserverDefinition : Function2<Scope, ParametersHolder, AppDefaultLifecycleObserver> {
    /**
     * The scope must be asked for by the APP_SCOPE name. A plain get() would not find the named
     * CoroutineScope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppDefaultLifecycleObserver =
        AppDefaultLifecycleObserver(scope.get(named("APP_SCOPE")), scope.get())
}
