/*
 * Renders the register UI state on the fragment's binding. The loading indicator shows only during
 * Loading, which also hides the register button, and the error view shows only for Error.
 */
package app.register

import android.view.View
import androidx.navigation.fragment.findNavController
import nl.rd.ui.auth.register.RegisterFragment
import app.ui.ListUiState

class RegisterStateObserver(private val fragment: RegisterFragment): (ListUiState<Unit>) -> Unit {

    override fun invoke(state: ListUiState<Unit>) {
        fragment.binding8.loadingIndicator.visibility =
            if (state is ListUiState.Loading) View.VISIBLE else View.GONE
        fragment.binding8.registerButton.visibility =
            if (state !is ListUiState.Loading) View.VISIBLE else View.GONE
        fragment.binding8.error.visibility =
            if (state is ListUiState.Error) View.VISIBLE else View.GONE

        // Content navigates to the success screen with the email from the fragment's arguments,
        // and Error fills the error text resolved against the context.
        if (state is ListUiState.Content) {
            fragment.findNavController().navigate(ActionRegisterToSuccess(fragment.args.value.email))
        }
        else if (state is ListUiState.Error) {
            fragment.binding8.error.text = state.error.resolve(fragment.requireContext())
        }
        else if (state is ListUiState.Loading) {

        }
    }

}
