package app.di3

import article.data.AppRepository
import onboarding.OnBoardingAuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [OnBoardingAuthViewModel] DI.
 * Input: Koin scope en parameters.
 * Output: [OnBoardingAuthViewModel] instantie.
 */
object ProfileViewModelProvider : Function2<Scope, ParametersHolder, OnBoardingAuthViewModel> {
    /**
     * The provider name does not match its product; the registration in SingleViewModelFactory
     * binds it to OnBoardingAuthViewModel.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OnBoardingAuthViewModel = OnBoardingAuthViewModel(scope.get<AppRepository>())
}
