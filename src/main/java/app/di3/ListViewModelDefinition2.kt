/*
 * Creates an OnBoardingViewModel for Koin, taking its app preferences and analytics from the scope
 * by type; the parameters holder goes unused.
 */
package app.di3

import onboarding.OnBoardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListViewModelDefinition2 : Function2<Scope, ParametersHolder, OnBoardingViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): OnBoardingViewModel {
        return OnBoardingViewModel(
            appPreferences = scope.get(),
            analytics = scope.get()
        )
    }
}
