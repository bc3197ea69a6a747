/*
 * Logs the register page screen view, then the register event, through the view model's analytics.
 */
package app.register

import app.analytics3.ScreenName

class TrackRegisterScreenView(private val viewModel: RegisterViewModel) {

    suspend fun run() {
        viewModel.analytics.trackScreenView(ScreenName.RegisterScreen.RegisterPage.instance)
        viewModel.analytics.trackRegister()
    }

}
