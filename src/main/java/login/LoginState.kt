package login

import androidx.annotation.StringRes

/**
 * The login screen's progress: nothing running, a login running, or a failed login with the text
 * to show (a string resource, or a message as is).
 */
sealed class LoginState {
    object IDLE : LoginState()
    object RUNNING : LoginState()
    /**
     * Both fields may be null, so an Error can carry no text at all.
     */
    data class Error(@StringRes val messageRes: Int?, val message: String? = null) : LoginState()
}
