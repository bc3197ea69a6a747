package app.di3

import app.main.MainViewModel
import onboarding.OnBoardingAuthViewModel
import onboarding.OnBoardingRegisterViewModel
import onboarding.OnBoardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Doel: Registreert de ViewModel-definities van de [DomainModule].
 * Input: De te vullen [Module].
 * Output: Geen.
 */
object SingleViewModelFactory : Function1<Module, Unit> {
    /**
     * Every ViewModel is registered through viewModel, Koin's factory for view models: each owner
     * gets a new instance.
     */
    override fun invoke(module: Module) {
        module.viewModel<MainViewModel>(definition = OnboardingViewModelDefinition)
        // ReaderViewModel (app/reader) stays out of the build, and with it its registration.
        module.viewModel<OnBoardingViewModel>(definition = ListViewModelDefinition2)
        // ProfileViewModelProvider creates OnBoardingAuthViewModel despite its name; keep the type
        // and provider paired as shown.
        module.viewModel<OnBoardingAuthViewModel>(definition = ProfileViewModelProvider)
        // SettingsViewModelProvider creates OnBoardingRegisterViewModel; changing either side
        // breaks injection of that ViewModel.
        module.viewModel<OnBoardingRegisterViewModel>(definition = SettingsViewModelProvider)
    }
}
