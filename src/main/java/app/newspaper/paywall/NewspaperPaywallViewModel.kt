/*
 * Drives the newspaper paywall screen by following the user's auth status for the view model's
 * lifetime and publishing a LocalPaywallState for every status value. On Authorized it also
 * decides whether to open the issue, only close the screen, or start a download and then close.
 * One-shot results go out through actions wrapped in Event, and screen data goes out through
 * state. Both are written with setValue from a coroutine in viewModelScope, which runs on the main
 * thread and stops collecting when the view model is cleared.
 */
package app.newspaper.paywall

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics3.ScreenName
import repository.Analytics2
import article.data.AppPreferences
import article.data.AppRepository
import article.data.SortKeyProvider
import app.di.NewspaperSettings
import app.reader2.Event
import app.reader3.DownloadState
import app.reader3.Issue
import app.user.authStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import nl.rd.model.Newspaper
import paywall.AccountState
import paywall.LocalPaywallState
import paywall.PaywallEvent

internal class NewspaperPaywallViewModel(
  userRepository: AppRepository,
  // Newspaper preparation:
  newspaperReader:  NewspaperSettings,
  newspaperRepository: AppPreferences,
  newspaper: Newspaper,
  private val analytics: Analytics2,
  private val configurationsRepository: SortKeyProvider,
) : ViewModel() {

  /**
   * One-shot paywall events.
   */
  private val mutableActions = MutableLiveData<Event<PaywallEvent>>()

  val actions: MutableLiveData<Event<PaywallEvent>> get() = mutableActions

  /**
   * State.
   */
  private val mutableState = MutableLiveData<LocalPaywallState>()

  val state: MutableLiveData<LocalPaywallState> get() = mutableState

  init {
    // Follow the auth status for the lifetime of this view model
    viewModelScope.launch {
      // Everytime the user's auth status update
      userRepository
        .authStatus()
        .collect(
          FlowCollector<AccountState> { value ->
            if (value == AccountState.Authorized) {
              // 1. Fetch the state data etc of newspapers
              val newspapers = newspaperReader
                .downloads.first()
              // downloads.first() takes only the current snapshot of the downloads flow, so later
              // progress does not rerun this check.
              val newspaperId = newspaper.id
              // 2. Check to see if the id exists in the list
              val hasNewspaper = newspapers
                .any {
                  // hasNewspaper is true only for an entry with this id that is
                  // DownloadState.Completed, while hasAnyNewspaper below matches the id in any
                  // state.
                  if (it.id == newspaperId) {
                    if (it is DownloadState.Completed) {
                      // True when fully downloaded etc
                      return@any true
                    }
                  }

                  return@any false
                }

              val hasAnyNewspaper = newspapers
                .any {
                  // Exists, could be any state
                  it.id == newspaperId
                }

              // A completed issue opens, one that is present but not completed gives Idle without
              // starting a second download, and one that is absent is downloaded and then gives
              // Idle. For example, an issue that is still downloading has hasNewspaper false and
              // hasAnyNewspaper true, so the result is Idle.
              val event = if (hasNewspaper) {
                // Display and open newspaper
                Event(
                  PaywallEvent
                    .OpenIssue(newspaperId)
                )
              } else {
                if (hasAnyNewspaper) {
                  Event(
                    PaywallEvent
                      .Idle
                  )
                } else {
                  // Now synchronize the newspaper (close screen automatically)
                  newspaperReader.downloadNewspaper(
                    newspaperUrl = newspaper.downloadUrl,
                    newspaper = Issue(
                      newspaper.id,
                      newspaper.thumbnailUrl,
                      newspaper.publicationDate,
                      null,
                      false,
                      0,
                      null,
                      0,
                    ),
                    isMetered = newspaperRepository
                      .isSyncEnabled(),
                  )

                  // Download started, close this screen
                  Event(
                    PaywallEvent
                      .Idle
                  )
                }
              }

              // An event is sent only for Authorized, and any other status goes straight to the
              // state update.
              mutableActions.setValue(event)
            }

            // This runs for every auth status: showWebRegistration reflects whether
            // configurationsRepository has a key, and registrationUrl is the value it fetches.
            val hasRegistrationUrl = configurationsRepository.hasSortKey()
            val registrationUrl = configurationsRepository.fetchSortKey()

            // Reflect to state
            mutableState.setValue(
              LocalPaywallState(
                state = value,
                showWebRegistration = hasRegistrationUrl,
                registrationUrl = registrationUrl,
              )
            )
          },
        )
    }
  }

  /**
   * Track this view.
   */
  fun trackScreenView() {
    // The call is launched in viewModelScope, so tracking is cancelled if the view model is
    // cleared before it runs.
    viewModelScope.launch {
      analytics.trackScreenView(ScreenName.EpaperScreen.EpaperPaywallPage.instance)
    }
  }
}
