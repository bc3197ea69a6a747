package auth.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LoginErrorType
import app.auth.handleResult
import article.data.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import login.LoginResult
import login.LoginState
import login.trackScreenView as trackLoginScreenView
import nl.rd.app.R
import repository.Analytics2

/**
 * The login screen of an e-mail address that is already known (from the identification screen or
 * the registration): only the password is entered. The login runs in the app's process-wide
 * [appScope], so it finishes (the user stored with its access) when the sheet goes away under it.
 */
class LoginViewModel(
    private val email: String,
    private val userRepository: AppRepository,
    val analytics: Analytics2,
    private val appScope: CoroutineScope,
) : ViewModel() {

    /**
     * Read when loginRequested runs, so later edits don't change a login already under way.
     */
    val password = MutableStateFlow("")

    /**
     * Checked once at construction; the address is fixed for this model.
     */
    val emailValid: LiveData<Boolean> = MutableLiveData(Patterns.EMAIL_ADDRESS.matcher(email).matches())

    private val mutableLoginState = MutableLiveData<LoginState>(LoginState.IDLE)
    val loginState: LiveData<LoginState> = mutableLoginState

    private val mutableLoginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = mutableLoginResult

    fun trackScreenView() {
        viewModelScope.launch { trackLoginScreenView() }
    }

    /**
     * Logs in with the e-mail address and the entered password; a wrong one of the two and an
     * unverified account show their own text, any other failure the generic error.
     */
    fun loginRequested() {
        // Set before the launch, so the screen shows progress at once.
        mutableLoginState.value = LoginState.RUNNING
        appScope.launch {
            userRepository.login(email, password.value)
                .onSuccess {
                    // The state returns to IDLE first, then the result is posted.
                    mutableLoginState.value = LoginState.IDLE
                    mutableLoginResult.value = LoginResult.Success
                }.onFailure { e ->
                    when (e.handleResult()) {
                        // Only a credentials error also posts a result besides showing its text.
                        LoginErrorType.CREDENTIALS_ERROR -> {
                            mutableLoginState.value = LoginState.Error(R.string.invalid_credential_error)
                            mutableLoginResult.value = LoginResult.InvalidEmailAddressOrPassword
                        }
                        // An unverified account leaves loginResult unchanged; only the state
                        // carries the error.
                        LoginErrorType.UNVERIFIED_ERROR ->
                            mutableLoginState.value = LoginState.Error(R.string.unverified_account_error)
                        LoginErrorType.UNKNOWN_ERROR ->
                            mutableLoginState.value = LoginState.Error(R.string.generic_error)
                    }
                }
        }
    }
}
