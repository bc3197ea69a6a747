/*
 * Holds the registration form as state flows and derives password validity and button enablement
 * from them. It exposes mutableState for RegisterClickHandler to write and for the fragment to
 * observe through state.
 */
package app.register

import analytics.impl.AdjustAnalytics
import repository.Analytics2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import article.data.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.ui.ListUiState

class RegisterViewModel(
    val email: String,
    val authRepository: UserApi,
    val analytics: Analytics2,
    val adjustAnalytics: AdjustAnalytics
) : ViewModel() {

    val fieldOne = MutableStateFlow("")
    val fieldTwo = MutableStateFlow("")
    val fieldThree = MutableStateFlow("")
    val password = MutableStateFlow("")
    val confirmPassword = MutableStateFlow("")
    val termsAccepted = MutableStateFlow(false)

    private val passwordProvided = combine(password, confirmPassword) { password, confirmPassword ->
        password.isNotEmpty() && confirmPassword.isNotEmpty()
    }

    /**
     * True only when the confirmation is non-empty and equals the password: "abc"/"abc" is true,
     * ""/"" is false. asLiveData collects only while observed, so the value stays null until then.
     */
    val passwordValid = combine(password, confirmPassword) { password, confirmPassword ->
        confirmPassword.isNotEmpty() && password == confirmPassword
    }.asLiveData()

    /**
     * fieldTwo and termsAccepted do not gate the button, and a blank fieldOne such as "  " keeps
     * it disabled.
     */
    val registerButtonEnabled = combine(fieldOne, fieldThree, passwordProvided) { fieldOne, fieldThree, passwordProvided ->
        fieldOne.isNotBlank() && fieldThree.isNotBlank() && passwordProvided
    }.asLiveData()

    val mutableState = MutableLiveData<ListUiState<Unit>>()

    val state = mutableState as LiveData<ListUiState<Unit>>

}
