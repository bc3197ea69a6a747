/*
 * Logs the Sunday notification page's screen view to analytics inside viewModelScope, so the call
 * is cancelled once the ViewModel is cleared.
 */
package nl.rd.ui.home

import repository.Analytics2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.ScreenName
import kotlinx.coroutines.launch

class SundayAlertViewModel(
    private val analytics: Analytics2
) : ViewModel() {
    fun trackScreenView() {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.SundayNotificationPage.instance)
        }
    }
}
