package app.di3

import article.data.AppRepository
import onboarding.OnBoardingAuthViewModel

/**
 * Doel: Verstrekt [OnBoardingAuthViewModel] DI.
 * Input: Koin scope en parameters.
 * Output: [OnBoardingAuthViewModel] instantie.
 */
object ProfileViewModelProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * The provider name does not match its product; the registration in SingleViewModelFactory
     * binds it to OnBoardingAuthViewModel.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = OnBoardingAuthViewModel((scope.a(null, AppRepository::class, null) as AppRepository))
}
