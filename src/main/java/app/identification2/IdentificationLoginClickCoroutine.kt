/*
 * Handles a login click by setting the login state to Loading and asking the auth repository
 * whether the entered email is a favorite. On success the answer goes to onEmailIdentified. On
 * failure an Error state carries the exception message, or the generic error string when the
 * message is null.
 */
package app.identification2

import app.analytics3.ErrorMessage
import nl.rd.app.R
import app.ui.ListUiState

/**
 * Coroutine for onLoginButtonClicked method.
 */
@Suppress("MagicNumber")
class IdentificationLoginClickCoroutine(private val viewModel: IdentificationLoginViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableLoginState.value = ListUiState.Loading

        // Email and password are read once, before the suspending call, so both callbacks use the
        // same values.
        val emailValue = viewModel.email.value
        val passwordValue = viewModel.password.value

        // Make call to determine type of email
        viewModel.authRepository.isFavorite(emailValue)
            .onSuccess { isFavorite ->
                viewModel.onEmailIdentified(isFavorite, emailValue, passwordValue)
            }.onFailure { e ->
                viewModel.mutableLoginState.value = ListUiState.Error(
                    e.message?.let { ErrorMessage.SimplePreformattedError(it) }
                        ?: ErrorMessage.SimpleMessageError(R.string.generic_error)
                )
            }
    }
}
