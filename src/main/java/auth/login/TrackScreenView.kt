package login

import app.analytics3.ScreenName

/**
 * Records the login page screen view through the view model's analytics.
 */
internal suspend fun LoginViewModel.trackScreenView() {
    analytics.trackScreenView(ScreenName.LoginScreen.LoginPage.instance)
}
