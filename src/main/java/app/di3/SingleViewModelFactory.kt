package app.di3

import app.main.MainViewModel
import onboarding.OnBoardingAuthViewModel
import onboarding.OnBoardingRegisterViewModel
import onboarding.OnBoardingViewModel
import app.reader.ReaderViewModel

/**
 * Doel: Registreert de ViewModel-definities van de [DomainModule].
 * Input: De te vullen [cm.a_2].
 * Output: Geen.
 */
object SingleViewModelFactory : Function1<cm.a_2, Unit> {
    /**
     * Every ViewModel follows the same three steps: build the definition with kind 2, add it to
     * the module's definitions, then pass it to B.
     */
    override fun invoke(module: cm.a_2) {
        val mainOptions = module.a(false)
        val scopeQualifier = module.a
        // Kind 2 with options a(false) matches the other ViewModel registrations; FactoryProvider
        // in CoreModule also uses kind 2.
        val mainDefinition = yl.a_2(scopeQualifier, MainViewModel::class, null, MainViewModelProvider, 2, mainOptions)
        val definitions = module.d
        com.google.android.gms.internal.cast.i0_2.f(definitions, mainDefinition)
        // B is applied only to definitions of kind 2; DataModuleDefinition follows the same rule
        // for its ViewModels.
        com.google.android.gms.internal.cast.i0_2.B(mainDefinition)
        val readerDefinition = yl.a_2(scopeQualifier, ReaderViewModel::class, null, ReaderViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, readerDefinition)
        com.google.android.gms.internal.cast.i0_2.B(readerDefinition)
        val onBoardingDefinition = yl.a_2(scopeQualifier, OnBoardingViewModel::class, null, OnBoardingViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, onBoardingDefinition)
        com.google.android.gms.internal.cast.i0_2.B(onBoardingDefinition)
        // ProfileViewModelProvider creates OnBoardingAuthViewModel despite its name; keep the type
        // and provider paired as shown.
        val authDefinition = yl.a_2(scopeQualifier, OnBoardingAuthViewModel::class, null, ProfileViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, authDefinition)
        com.google.android.gms.internal.cast.i0_2.B(authDefinition)
        // SettingsViewModelProvider creates OnBoardingRegisterViewModel; changing either side
        // breaks injection of that ViewModel.
        val registerDefinition = yl.a_2(scopeQualifier, OnBoardingRegisterViewModel::class, null, SettingsViewModelProvider, 2, module.a(false))
        com.google.android.gms.internal.cast.i0_2.f(definitions, registerDefinition)
        com.google.android.gms.internal.cast.i0_2.B(registerDefinition)
    }
}
