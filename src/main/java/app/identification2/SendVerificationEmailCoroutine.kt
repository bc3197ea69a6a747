/*
 * Adds the entered email as a favorite through the auth repository and reports the outcome on the
 * view model's navigation events: Content on success, Error with the same message fallback on
 * failure.
 */
package app.identification2

import app.analytics3.ErrorMessage
import nl.rd.app.R
import app.ui.ListUiState

/**
 * Coroutine for sendVerificationEmail method.
 */
@Suppress("MagicNumber")
class SendVerificationEmailCoroutine(private val viewModel: IdentificationLoginViewModel) {
    suspend operator fun invoke() {
        val emailValue = viewModel.email.value

        viewModel.authRepository.addFavorite(emailValue)
            .onSuccess {
                // The Content carries only Unit, so observers react to the state change itself.
                viewModel.mutableNavigationEvents.value = ListUiState.Content(Unit)
            }.onFailure { e ->
                viewModel.mutableNavigationEvents.value = ListUiState.Error(
                    e.message?.let { ErrorMessage.SimplePreformattedError(it) }
                        ?: ErrorMessage.SimpleMessageError(R.string.generic_error)
                )
            }
    }
}
