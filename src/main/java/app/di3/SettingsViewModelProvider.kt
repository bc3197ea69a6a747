package app.di3

import article.data.SortKeyProvider
import onboarding.OnBoardingRegisterViewModel

/**
 * Doel: Verstrekt [OnBoardingRegisterViewModel] DI.
 * Input: Koin scope en parameters.
 * Output: [OnBoardingRegisterViewModel] instantie.
 */
object SettingsViewModelProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Only SortKeyProvider is injected; the registration binds this provider to
     * OnBoardingRegisterViewModel.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = OnBoardingRegisterViewModel((scope.a(null, SortKeyProvider::class, null) as SortKeyProvider))
}
