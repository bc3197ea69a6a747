/*
 * Holds the state of an e-mail and password login screen and publishes the outcomes through
 * LiveData. The email and password flows drive loginButtonEnabled, and loginRequested hands the
 * click work to IdentificationLoginClickCoroutine on the view-model scope. Login results land in
 * loginState as either Content or an Error carrying message or dialog data. The verification-email
 * request reports through navigationEvents instead. The register prompt emits a one-shot Uri
 * through urlEvents.
 */
package app.identification2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import repository.Analytics2 as Analytics
import app.analytics3.ErrorMessage.NewUserDuringLoginError
import app.analytics3.ErrorMessage.SimpleMessageError
import app.analytics3.ErrorMessage.UnverifiedAccountError
import app.auth.LoginErrorType
import app.auth.handleResult
import logging.Logger
import article.data.UserApi
import article.data.SortKeyProvider
import article.data.AppRepository as UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.rd.app.R
import app.analytics3.DialogData
import app.reader2.Event
import app.ui.ListUiState

class IdentificationLoginViewModel(
    private val userRepository: UserRepository,
    val authRepository: UserApi,
    private val configurationsRepository: SortKeyProvider,
    private val analytics: Analytics,
) : ViewModel() {

    val email: MutableStateFlow<String> = MutableStateFlow("")
    val password: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * True only while both fields are non-empty. Both flows start as empty strings, so the button
     * starts disabled. It updates on every change to either field while the LiveData is observed.
     */
    val loginButtonEnabled: LiveData<Boolean> =
        password.combine(email) { pw, em -> pw.isNotEmpty() && em.isNotEmpty() }
            .asLiveData()

    /**
     * Values are assigned with .value, which LiveData allows only on the main thread. Any code
     * calling login or onEmailIdentified must therefore run there.
     */
    val mutableLoginState = MutableLiveData<ListUiState<Unit>>()
    val loginState: LiveData<ListUiState<Unit>> = mutableLoginState

    val mutableNavigationEvents = MutableLiveData<ListUiState<Unit>>()
    val navigationEvents: LiveData<ListUiState<Unit>> = mutableNavigationEvents

    /**
     * The Uri is wrapped in Event so an observer handles each register URL once, even if it
     * subscribes again later.
     */
    private val mutableUrlEvents = MutableLiveData<Event<Uri>>()
    val urlEvents: LiveData<Event<Uri>> = mutableUrlEvents

    /**
     * With isLoginPage false, the address is treated as unknown. The fetched URL is captured in
     * the dialog's positive action, so pressing register publishes it on urlEvents rather than
     * opening anything here.
     */
    suspend fun onEmailIdentified(isLoginPage: Boolean, password: String, email: String) {
        if (isLoginPage) {
            login(password, email)
        } else {
            val configUrl = configurationsRepository.fetchSortKey()
            mutableLoginState.value = ListUiState.Error(
                NewUserDuringLoginError(
                    DialogData(
                        R.string.register,
                        R.string.unknown_email,
                        R.string.register,
                        { mutableUrlEvents.value = Event(configUrl) },
                        android.R.string.ok
                    )
                )
            )
        }
    }

    /**
     * The login button: looks the e-mail address up, then logs in or offers to register.
     */
    fun loginRequested() {
        // The click logic runs in viewModelScope, so it is cancelled when this view model is
        // cleared.
        viewModelScope.launch { IdentificationLoginClickCoroutine(this@IdentificationLoginViewModel)() }
    }

    /**
     * handleResult maps each failure to an error. Unverified accounts get a dialog whose action
     * sends a verification email, and bad credentials get an inline message. Anything else is
     * logged and shown as a generic error.
     */
    suspend fun login(password: String, email: String) {
        userRepository.login(password, email)
            .onSuccess {
                mutableLoginState.value = ListUiState.Content(Unit)
            }.onFailure { e ->
                val message = when (e.handleResult()) {
                    LoginErrorType.UNVERIFIED_ERROR -> UnverifiedAccountError(
                        DialogData(
                            R.string.verify_email_address,
                            R.string.unverified_account_error,
                            R.string.send_verification_email,
                            ::sendVerificationEmail,
                            android.R.string.ok
                        )
                    )
                    LoginErrorType.CREDENTIALS_ERROR -> SimpleMessageError(R.string.invalid_credential_error)
                    else -> {
                        Logger.e(e, "Unhandled exception thrown when logging in")
                        SimpleMessageError(R.string.generic_error)
                    }
                }
                mutableLoginState.value = ListUiState.Error(message)
            }
    }

    /**
     * Sends to the current value of the email flow, not the address passed to login. The result
     * goes to navigationEvents, so loginState keeps its error state.
     */
    private fun sendVerificationEmail() {
        viewModelScope.launch {
            authRepository.sendVerificationEmail(email.value)
                .onSuccess { mutableNavigationEvents.value = ListUiState.Content(Unit) }
                .onFailure {
                    mutableNavigationEvents.value =
                        ListUiState.Error(SimpleMessageError(R.string.generic_error))
                }
        }
    }
}
