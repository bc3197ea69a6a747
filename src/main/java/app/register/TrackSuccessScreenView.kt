/*
 * Logs the registered page screen view, then the register success event, through the view model's
 * analytics.
 */
package app.register

import app.analytics3.ScreenName

class TrackSuccessScreenView(private val viewModel: RegisterSuccessViewModel) {

    suspend fun run() {
        viewModel.analytics.trackScreenView(ScreenName.RegisterScreen.RegisteredPage.instance)
        viewModel.analytics.trackRegisterSuccess()
    }

}
