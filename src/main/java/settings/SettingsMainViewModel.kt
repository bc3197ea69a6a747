/*
 * Exposes the settings screen's state as LiveData built from repository and settings flows, and
 * writes the user's choices back in viewModelScope coroutines. Read values are mapped for the UI:
 * an authentication state, inverted offline mode, a font scale matched by its percent, and a
 * string resource for the deletion strategy. Most writes go to the same stores these LiveData
 * read, so the UI updates through the flows rather than through local fields. The issue report is
 * built on request and posted to registrationResult.
 */
package settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import app.analytics3.FontScale
import app.analytics3.User
import app.di.NewspaperSettings
import article.data.AppPreferences
import article.data.AppRepository
import article.data.SortKeyProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.selsaren.newspaperreader.model.AutoDeletionStrategy
import nl.rd.app.R
import app.reader2.Event
import android.os.Build
import app.analytics3.ScreenName
import java.util.Locale
import app.extension.capitalizeFirst
import kotlinx.coroutines.flow.first

class SettingsMainViewModel(
    private val userRepository: AppRepository,
    private val newspaperRepository: AppPreferences,
    private val analytics: Analytics2,
    private val pinchNewspaperReader: NewspaperSettings,
    private val configurationsRepository: SortKeyProvider,
) : ViewModel() {
    /**
     * Null until updateFontScale is first called.
     */
    private var fontScaleJob: Job? = null

    /**
     * Is provided by [User] repository state
     */
    val userStatus = userRepository.observeState().map {
        // Logged in means the state is non-null; a null state also makes the subscriber flag
        // false. hasSortKey is read again on each state emission, not observed.
        AuthenticationState(it != null, configurationsRepository.hasSortKey(), it?.isAppSubscriber ?: false)
    }.asLiveData()
    val userEmail = userRepository.observeState().map { it?.email }.asLiveData()

    private val mutableRegistrationResult = MutableLiveData<Event<String>>()
    val registrationResult: LiveData<Event<String>> = mutableRegistrationResult

    /**
     * Subscription state
     */
    val subscriptionStateFlow = newspaperRepository.observeNotificationsEnabled()
    val subscriptionState = subscriptionStateFlow.asLiveData()

    val autoUpdateFlow = newspaperRepository.observeOfflineMode()
    /**
     * Offline mode true shows auto update as off; updateMeteringSetting writes the same inverse.
     */
    val autoUpdate = autoUpdateFlow.map { !it }.asLiveData()

    /**
     * Font scale
     */
    val fontScale = pinchNewspaperReader.autoDeletionDays.map { FontScale.values().firstOrNull { font -> font.percent == it } ?: FontScale.Normal }.asLiveData()

    /**
     * Log out btn event
     */
    fun logout() {
        viewModelScope.launch {
            // Both steps share one coroutine, so the sync flag is cleared only after clearCache
            // returns without throwing.
            userRepository.clearCache()
            pinchNewspaperReader.setAutoDeletionEnabled(false)
        }
    }


    /**
     * Changing font scale
     */
    fun updateFontScale(fontScale: FontScale) {
        // Only the latest requested scale gets stored
        fontScaleJob?.cancel()
        fontScaleJob = viewModelScope.launch {
            pinchNewspaperReader.setAutoDeletionDays(fontScale.percent)
        }
    }

    private val domainPattern: Regex = kotlin.run {
        val orderedDomains = listOf("studio.example", "paper.example", "agency.example", "example.com")
        Regex(orderedDomains.joinToString("|"))
    }

    // Whether the user's e-mail contains one of the known domains
    val isInternalEmail = userEmail.map { it != null && domainPattern.containsMatchIn(it) }
    val autoDeletionLabel = pinchNewspaperReader.autoDeletionStrategy.map { strategy ->
        when (strategy) {
            AutoDeletionStrategy.Never -> R.string.auto_deletion_strategy_never
            AutoDeletionStrategy.Weekly -> R.string.auto_deletion_strategy_weekly
            AutoDeletionStrategy.Fortnightly -> R.string.auto_deletion_strategy_fortnightly
            AutoDeletionStrategy.Monthly -> R.string.auto_deletion_strategy_monthly
            else -> error("Expected a valid auto deletion strategy")
        }
    }.asLiveData()

    val isSyncing = pinchNewspaperReader.autoDeletionEnabled.asLiveData()

    /**
     * The block emits a single fetched value once the LiveData first gets an active observer.
     */
    val registerUrlState = flow { emit(configurationsRepository.fetchSortKey()) }.asLiveData()

    fun trackShowSettings() {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.SettingsPage.instance)
        }
    }

    /** "Open the app on the newspaper": stored as the repository's notifications flag. */
    fun updateOpenAppOnNewspaper(enabled: Boolean) {
        viewModelScope.launch {
            newspaperRepository.setNotificationsEnabled(enabled)
        }
    }

    /** Downloads on mobile data: offline mode is its inverse. */
    fun updateMeteringSetting(enabled: Boolean) {
        viewModelScope.launch {
            newspaperRepository.setOfflineMode(!enabled)
        }
    }

    fun updateTransparentNavigationSetting(show: Boolean) {
        viewModelScope.launch {
            pinchNewspaperReader.setMeteredDownloadsOnly(show)
        }
    }

    /**
     * Posts the text of an issue report (platform, app version, device, e-mail and user id) for
     * the fragment to send.
     */
    fun tryOpenTicketDialog() {
        viewModelScope.launch {
            // first() reads the current state once instead of staying subscribed.
            val user = userRepository.observeState().first()
            val report = """


                - Platform: Android
                - App-versie: 1.8.0 (1.8.0)
                - Apparaat: "${Build.MANUFACTURER.capitalizeFirst(Locale.ROOT)} ${Build.MODEL}"
                - Android-versie: "API ${Build.VERSION.SDK_INT}"
                - E-mail: ${userEmail.value ?: "n.v.t."}
                - ID: ${user?.id ?: "n.v.t."}"""
            // trimIndent removes the common indentation and only the first blank line, so the
            // posted text begins with two empty lines and then the items.
            mutableRegistrationResult.value = Event(report.trimIndent())
        }
    }
}
