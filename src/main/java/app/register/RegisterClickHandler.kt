/*
 * Runs one registration attempt. It sets Loading, then stops with a passwords-do-not-match error
 * unless passwordValid is true. Otherwise it sends the form fields, email, password and terms flag
 * to updateAccount and writes Content or Error to mutableState.
 */
package app.register

import app.analytics3.ErrorMessage
import nl.rd.app.R
import app.ui.ListUiState

class RegisterClickHandler(private val viewModel: RegisterViewModel) {

    suspend fun run() {
        viewModel.mutableState.value = ListUiState.Loading
        // A null value also counts as invalid.
        if (viewModel.passwordValid.value != true) {
            viewModel.mutableState.value =
                ListUiState.Error(ErrorMessage.SimpleMessageError(R.string.passwords_do_not_match))
            return
        }
        val result = viewModel.authRepository.updateAccount(
            viewModel.fieldOne.value,
            viewModel.fieldTwo.value,
            viewModel.fieldThree.value,
            viewModel.email,
            viewModel.password.value,
            viewModel.termsAccepted.value
        )
        if (result.isSuccess) {
            viewModel.adjustAnalytics.trackInstallEvent()
            viewModel.mutableState.value = ListUiState.Content(Unit)
        }
        // On failure the exception message is shown as given; an exception with no message falls
        // back to the generic error string.
        result.exceptionOrNull()?.let { exception ->
            viewModel.mutableState.value = ListUiState.Error(
                exception.message?.let {
                    ErrorMessage.SimplePreformattedError(it)
                } ?: ErrorMessage.SimpleMessageError(R.string.generic_error)
            )
        }
    }

}
