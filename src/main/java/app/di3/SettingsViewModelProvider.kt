package app.di3

import article.data.SortKeyProvider
import onboarding.OnBoardingRegisterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [OnBoardingRegisterViewModel] DI.
 * Input: Koin scope en parameters.
 * Output: [OnBoardingRegisterViewModel] instantie.
 */
object SettingsViewModelProvider : Function2<Scope, ParametersHolder, OnBoardingRegisterViewModel> {
    /**
     * Only SortKeyProvider is injected; the registration binds this provider to
     * OnBoardingRegisterViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OnBoardingRegisterViewModel = OnBoardingRegisterViewModel(scope.get<SortKeyProvider>())
}
