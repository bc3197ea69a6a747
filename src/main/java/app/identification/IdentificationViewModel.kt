package app.identification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.ScreenName
import app.reader2.Event
import app.ui.ListUiState
import article.data.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.rd.ui.auth.Identity
import repository.Analytics2

/**
 * The identification screen: the entered e-mail address is looked up (identifyUser), and the
 * result says whether the user logs in or registers.
 */
class IdentificationViewModel(
    val userApi: UserApi,
    val analytics: Analytics2,
) : ViewModel() {

    val enteredEmail = MutableStateFlow("")

    /**
     * Each lookup's result once: the identity found, or the error to show.
     */
    val _value = MutableLiveData<Event<ListUiState<Identity>>>()
    val state: LiveData<Event<ListUiState<Identity>>> = _value

    /**
     * Blank or whitespace-only input keeps confirm disabled. asLiveData collects only while the
     * LiveData is observed.
     */
    val confirmIsEnabled: LiveData<Boolean> = enteredEmail.map { it.isNotBlank() }.asLiveData()

    /**
     * Tracks the screen each time it is shown.
     */
    fun onStart() {
        // Runs on viewModelScope, so the tracking is cancelled if the view model is cleared first.
        // Every onStart tracks again.
        viewModelScope.launch { analytics.trackScreenView(ScreenName.LoginScreen.LoginWelcomePage.instance) }
    }
}
