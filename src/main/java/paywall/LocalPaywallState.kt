/*
 * Holds the podcast paywall's account state, web-registration flag and registration URL, and
 * derives from them which action buttons to show.
 */
package paywall

import android.net.Uri
import nl.rd.model.PaywallActionButton
import nl.rd.model.PaywallActionButton.AUTHENTICATE
import nl.rd.model.PaywallActionButton.CONTENT
import nl.rd.model.PaywallActionButton.LOCAL_SUBSCRIBE
import nl.rd.model.PaywallActionButton.LOGIN
import nl.rd.model.PaywallActionButton.REGISTER
import nl.rd.model.PaywallActionButton.SUBSCRIBE

data class LocalPaywallState(
    val state: AccountState,
    val showWebRegistration: Boolean,
    val registrationUrl: Uri,
) {
    /**
     * Computed once in the initializer, so copy() recomputes it; for example Unauthorized with
     * showWebRegistration false gives [LOCAL_SUBSCRIBE], NoAccount with it true gives [LOGIN,
     * REGISTER], and Authorized gives no buttons.
     */
    val actionButtons: List<PaywallActionButton> = when (state) {
        AccountState.NoAccount -> if (showWebRegistration) {
            listOf(LOGIN, REGISTER)
        } else {
            listOf(AUTHENTICATE)
        }
        AccountState.Unauthorized -> if (showWebRegistration) {
            listOf(SUBSCRIBE, CONTENT)
        } else {
            listOf(LOCAL_SUBSCRIBE)
        }
        AccountState.Authorized -> emptyList()
    }
}
