/*
 * Renders each login state on the identification login fragment. Loading hides the error text and
 * swaps the login button for the loading indicator. An error restores the button and either shows
 * a dialog or writes text into the inline error view. Content navigates to the login-success
 * screen, while null and any other state leave the views untouched.
 */
package app.identification2

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.analytics3.ErrorMessage.NewUserDuringLoginError
import app.analytics3.ErrorMessage.UnverifiedAccountError
import app.analytics3.ErrorMessage.SimplePreformattedError
import app.analytics3.ErrorMessage.SimpleMessageError
import app.analytics3.ErrorMessage.AuthenticationRequired
import app.analytics3.ErrorMessage.ListError
import app.analytics3.ErrorMessage.ReadingListLimitReached
import nl.rd.ui.auth.identificationlogin.IdentificationLoginFragment
import nl.rd.app.R
import app.ui.ListUiState

class LoginStateHandler(private val fragment: IdentificationLoginFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        p1 as ListUiState<Unit>?

        when (p1) {

            is ListUiState.Loading -> {
                // The inline error is cleared only here. After a dialog error, any earlier inline
                // message stays visible until the next attempt starts loading.
                fragment.binding.error.isGone = true
                fragment.binding.loadingIndicator.isVisible = true
                fragment.binding.loginButton.isVisible = false
            }

            is ListUiState.Error -> {
                val error = p1.error
                fragment.binding.loadingIndicator.isVisible = false
                fragment.binding.loginButton.isVisible = true
                // Dialog errors leave the inline error view as it was. Authentication, list and
                // reading-list errors give no feedback beyond bringing back the login button.
                when (error) {
                    is UnverifiedAccountError -> {
                        error.dialogData.show(fragment.requireActivity())
                    }
                    is NewUserDuringLoginError -> {
                        error.dialogData.show(fragment.requireActivity())
                    }
                    is SimplePreformattedError,
                    is SimpleMessageError -> {
                        fragment.binding.error.text = error.resolve(fragment.requireActivity())
                        fragment.binding.error.isVisible = true
                    }
                    is AuthenticationRequired,
                    is ListError,
                    is ReadingListLimitReached -> Unit
                }
            }

            is ListUiState.Content<*> -> {
                // LiveData replays the latest state to a new observer. This navigation therefore
                // runs again whenever the fragment re-observes after a successful login.
                fragment.findNavController().navigate(
                    R.id.action_identificationLoginFragment_to_loginSuccessFragment
                )
            }

            else -> {}
        }
    }
}
