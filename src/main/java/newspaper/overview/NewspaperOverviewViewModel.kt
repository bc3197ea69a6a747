package newspaper.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import app.analytics3.ErrorMessage
import app.analytics3.ScreenName
import app.reader2.Event
import app.ui.ListUiState
import app.di.NewspaperSettings
import app.extension.DUTCH_LOCALE
import app.extension.capitalizeFirst
import app.newspaper.NewspaperListItem
import app.newspaper.StatefulNewspaperItem
import app.reader3.DownloadState
import app.reader3.Issue
import article.data.AppPreferences
import article.data.AppRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.model.Newspaper

class NewspaperOverviewViewModel(
  private val newspaperRepository: AppPreferences,
  private val userRepository: AppRepository,
  private val newspaperReader: NewspaperSettings,
  private val analytics: Analytics2,
) : ViewModel() {
  private val mutableState: MutableLiveData<ListUiState<*>> = MutableLiveData()
  val state: LiveData<ListUiState<*>> = mutableState

  private val mutableOpenNewspaper = MutableLiveData<Event<Newspaper>>()
  val openNewspaper: LiveData<Event<Newspaper>> = mutableOpenNewspaper

  private val mutableOpenDownloadedNewspaper = MutableLiveData<Event<Newspaper>>()
  val openDownloadedNewspaper: LiveData<Event<Newspaper>> = mutableOpenDownloadedNewspaper

  private val mutableNavigationEvent = MutableLiveData<NewspaperOverviewEvent>()
  val navigationEvent: LiveData<NewspaperOverviewEvent> = mutableNavigationEvent

  /**
   * Replay of one plus the initial emit means the list loads as soon as the view model is created;
   * each later emit reloads it.
   */
  private val actionRequests =
    MutableSharedFlow<Unit>(replay = 1)
      .apply { tryEmit(Unit) }

  /**
   * flatMapLatest cancels a load still running when a new request arrives. On failure nothing is
   * emitted, so the last list stays shared.
   */
  private val newspaperList =
    actionRequests.flatMapLatest {
      flow {
        mutableState.value = ListUiState.Loading
        newspaperRepository
          .getNewspapers()
          .onSuccess { result ->
            val sortedNewspapers =
              result
                .sortedWith(NewspaperDateComparator())
            // The spotlight item is the newest issue of the date-sorted list
            val spotlightOfTheWeek =
              sortedNewspapers.take(1).map { newspaper ->
                NewspaperListItem.SpotlightItem(
                  newspaper,
                )
              }
            // The first item of the date-sorted list is dropped here, as it is shown as the
            // spotlight item.
            val groupedByDate =
              sortedNewspapers
                .drop(1)
                .groupBy { newspaper ->
                  val date = newspaper.publicationDate
                  // Month headers carry a year only outside the current year, e.g. "Maart" this
                  // year but "Maart 2023" for an older issue.
                  val year = Calendar.getInstance().apply { time = date }.get(Calendar.YEAR)
                  val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                  val dateFormat =
                    when (year) {
                      // A new SimpleDateFormat is built per item because the class is not
                      // thread-safe.
                      currentYear -> SimpleDateFormat("MMMM", DUTCH_LOCALE) // No year
                      else -> SimpleDateFormat("MMMM yyyy", DUTCH_LOCALE) // With year
                    }
                  val monthName = dateFormat.format(date).capitalizeFirst(DUTCH_LOCALE)
                  monthName
                }.flatMap { (monthName, newspapersForMonth) ->
                  listOf(NewspaperListItem.HeaderItem(monthName)) +
                    newspapersForMonth.map { newspaper ->
                      NewspaperListItem.PreviewItem(newspaper)
                    }
                }
            // Within each month the header comes before its previews, and the spotlight item
            // comes first.
            val newspaperList: List<NewspaperListItem> = spotlightOfTheWeek + groupedByDate

            // Content is set before emit so the state already reads as loaded when the list
            // reaches collectors.
            mutableState.value = ListUiState.Content(Unit)
            emit(newspaperList)
          }.onFailure {
            mutableState.value =
              ListUiState.Error(
                ErrorMessage.SimpleMessageError(
                  R.string.generic_error,
                ),
              )
          }
      }
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

  /**
   * An issue with no matching download id gets a null download state.
   */
  val newspapers: LiveData<List<StatefulNewspaperItem>> =
    newspaperList
      .combine(
        newspaperReader.downloads,
      ) { newspapers, downloadStates ->
        newspapers
          .map { newspaper ->
            StatefulNewspaperItem(
              newspaper,
              downloadStates
                .firstOrNull { downloadState ->
                  downloadState.id == newspaper.id
                },
            )
          }
      }.asLiveData()

  /**
   * Returns false when collectDownloads() is false. Otherwise a forced download, or enabled sync,
   * lets the download go ahead.
   */
  private suspend fun shouldDenyMeteredDownload(forceDownload: Boolean): Boolean {
    if (newspaperReader.collectDownloads() != true) return false
    val isInternetMetered = forceDownload || newspaperRepository.isSyncEnabled()
    return !isInternetMetered
  }

  /**
   * Determines the appropriate action for a newspaper download request.
   *
   * This function is the core business logic for handling a download request. It checks several
   * conditions in order:
   * 1. If the user is not an ePaper subscriber, it allows viewing the newspaper.
   * 2. If the newspaper is already downloaded, it allows viewing the downloaded version.
   * 3. If a download is already in progress, it requests to cancel it.
   * 4. If the user is on a metered connection, it shows a confirmation dialog.
   * 5. Otherwise, it proceeds to download the newspaper.
   *
   * @param newspaper The newspaper upon which an action was triggered.
   * @param forceDownload If explicitly set to true, the app will attempt to download the newspaper even though
   *  the user is on a metered connection, and they've explicitly stated in the past that they
   *  wouldn't want to be prompted again when on an invoiced connection.
   */
  fun onNewspaperActionTriggered(
    newspaper: Newspaper,
    forceDownload: Boolean,
  ) {
    viewModelScope.launch {
      // Only the first user state is read; a null user counts as a non-subscriber.
      val user = userRepository.observeState().first()
      // Reads the current LiveData value, so before the list has loaded the item is null and the
      // download checks fall through.
      val newspaperItem = newspapers.value.orEmpty().find { it.item.id == newspaper.id }

      when {
        // Order matters: subscription first, then completed and running downloads, so those never
        // reach the metered prompt.
        user?.isEPaperSubscriber != true -> {
          mutableOpenNewspaper.value = Event(newspaper)
        }
        newspaperItem?.downloadState is DownloadState.Completed -> mutableOpenDownloadedNewspaper.value = Event(newspaper)
        newspaperItem?.downloadState is DownloadState.Downloading -> {
          newspaperReader.cancelDownload(newspaper.id)
        }
        shouldDenyMeteredDownload(forceDownload) -> mutableNavigationEvent.value = NewspaperOverviewEvent.Show(newspaper)
        else -> {
          // This repeats the check in shouldDenyMeteredDownload, so the flag sent to the reader
          // matches the decision just made.
          val isInternetMetered = if (!forceDownload) newspaperRepository.isSyncEnabled() else true
          newspaperReader.downloadNewspaper(
            newspaper.downloadUrl,
            Issue(
              id = newspaper.id,
              thumbnailUrl = newspaper.thumbnailUrl,
              publicationDate = newspaper.publicationDate,
              downloadedDate = null,
              isZipFileDownloaded = false,
              unzipAttemptCount = 0,
              packageDirectory = null,
              lastPageSeen = 0,
            ),
            isInternetMetered,
          )
        }
      }
    }
  }

  fun trackScreenView() {
    viewModelScope.launch {
      analytics.trackScreenView(ScreenName.EpaperScreen.EpaperOverviewPage.instance)
    }
  }

  /**
   * Allows the download and sets the user's pref to save the dialog.
   *
   * @param newspaper The newspaper that the user is attempting to open after clicking to download.
   */
  fun updateMeteringPreferenceAndDownload(newspaper: Newspaper) {
    // setOfflineMode(true) runs before the retry, so the new preference applies when the action is
    // checked again.
    viewModelScope.launch {
      newspaperRepository.setOfflineMode(true)
      onNewspaperActionTriggered(newspaper, false)
    }
  }

  fun onRefresh() {
    actionRequests.tryEmit(Unit)
  }

  fun onRetry() {
    actionRequests.tryEmit(Unit)
  }

  fun onMeteringDialogDismissed() {
    mutableNavigationEvent.value = NewspaperOverviewEvent.Empty
  }
}
