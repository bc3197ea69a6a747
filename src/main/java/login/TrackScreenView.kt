/*
 * Records a login page screen view through the view model's analytics.
 */
package login

import app.analytics3.ScreenName
import auth.login.LoginViewModel

internal suspend fun LoginViewModel.trackScreenView() {
    analytics.trackScreenView(ScreenName.LoginScreen.LoginPage.instance)
}
