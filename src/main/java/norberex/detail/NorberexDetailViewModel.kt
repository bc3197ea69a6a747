/*
 * Decides how the detail screen gets its url, based on user state from the repository. Collection
 * starts in init and lasts as long as viewModelScope. Each state sends either the url as a
 * one-shot Event on link, or auth headers on headers.
 */
package norberex.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import article.data.AppRepository
import app.reader2.Event
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.rd.api.AuthInterceptor

class NorberexDetailViewModel(
    val analytics: Analytics2,
    userRepository: AppRepository,
    authInterceptor: AuthInterceptor,
    private val url: String
) : ViewModel() {

    private val mutableLink = MutableLiveData<Event<String>>()
    val link: LiveData<Event<String>> = mutableLink

    private val mutableHeaders = MutableLiveData<Map<String, String>>()
    val headers: LiveData<Map<String, String>> = mutableHeaders

    /**
     * Launched in viewModelScope, so tracking is cancelled if the view model is cleared.
     */
    fun trackScreenView() {
        viewModelScope.launch { TrackScreenViewSuspend(this@NorberexDetailViewModel)() }
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels handling of an older state once a newer one arrives.
            userRepository.observeState().collectLatest {
                // A null state and a non-e-paper subscriber both take the link path.
                if (it == null || !it.isEPaperSubscriber) {
                    mutableLink.value = Event(url)
                } else {
                    mutableHeaders.value = authInterceptor.getAuthHeaders().toMap()
                }
            }
        }
    }
}
