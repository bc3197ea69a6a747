/*
 * Gives the list screen its request headers and logs its screen view.
 */
package app.norberex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import app.analytics3.ScreenName
import kotlinx.coroutines.launch
import nl.rd.api.AuthInterceptor

class NorberexTeaserListViewModel(
    internal val analytics: Analytics2,
    private val authInterceptor: AuthInterceptor,
) : ViewModel() {
    /**
     * The block runs when the first observer becomes active and emits once. The map form matches
     * what WebView.loadUrl takes.
     */
    val authenticationHeaders = liveData {
        emit(authInterceptor.getAuthHeaders().toMap())
    }

    fun trackScreenView() {
        // viewModelScope cancels the call if the view model is cleared before tracking finishes.
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.NorberexScreen.NorberexOverviewPage.instance)
        }
    }
}
