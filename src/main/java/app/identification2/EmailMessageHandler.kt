/*
 * Turns a login-screen state into a message shown on the fragment's activity. Content means the
 * verification email was sent, an error shows its resolved text, and loading or null shows
 * nothing.
 */
package app.identification2

import app.extension.showMessage
import nl.rd.ui.auth.identificationlogin.IdentificationLoginFragment
import nl.rd.app.R
import app.ui.ListUiState

class EmailMessageHandler(private val fragment: IdentificationLoginFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        p1 as ListUiState<Unit>?

        val message = when (p1) {
            is ListUiState.Content<*> -> fragment.getString(R.string.verification_email_sent)
            is ListUiState.Error -> p1.error.resolve(fragment.requireActivity())
            else -> null
        }
        if (message != null) {
            fragment.requireActivity().showMessage(message)
        }
    }
}
