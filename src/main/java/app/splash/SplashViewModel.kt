/*
 * Drives the splash screen by combining a page load result, the logo animation flag and the
 * favorite newspapers into one splash state exposed as LiveData. Retry clicks emit into
 * retryEvents, which reruns the newspaper load. The open-downloads click posts an event for the
 * view to observe. The state stays loading until isLogoAnimationDone becomes true.
 */
package app.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import repository.Analytics2
import app.reader3.DownloadState
import article.data.AppPreferences
import article.data.AppRepository
import article.data.ArticleRepository
import app.reader2.Event
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import nl.rd.lifecycle.AppDefaultLifecycleObserver
import state.SplashState

class SplashViewModel(
  val appDefaultLifecycleObserver: AppDefaultLifecycleObserver,
  val userRepository: AppRepository,
  val articleRepository: ArticleRepository,
  val analytics: Analytics2,
  newspaperRepository: AppPreferences,
) : ViewModel() {

  val isLogoAnimationDone = MutableStateFlow(false)
  /**
   * A replay of one plus the initial tryEmit lets the first collector start a load without any
   * click.
   */
  val retryEvents = MutableSharedFlow<Unit>(replay = 1).also { it.tryEmit(Unit) }
  val openDownloadsEvents = MutableLiveData<Event<Unit>>()
  val openDownloads = openDownloadsEvents

  val newspapers = newspaperRepository.observeFavorites()

  // Syncs a logged-in user unless the app was paused before, then reloads the newspaper items on every retry.
  private val pageLoadResults = flow {
    if (!appDefaultLifecycleObserver.wasPaused && userRepository.isLoggedIn()) {
      userRepository.sync()
    }
    // Each retry starts a fresh getNewspaperItems call through flatMapLatest, which cancels any
    // call still running.
    emitAll(retryEvents)
  }.flatMapLatest { flow { emit(articleRepository.getNewspaperItems()) } }

  /**
   * combine emits nothing until each of the three flows has emitted at least once.
   */
  val appState: LiveData<SplashState> = combine(pageLoadResults, isLogoAnimationDone, newspapers) { pageLoadResult, isLogoAnimationDone, newspapers ->
    when {
      !isLogoAnimationDone -> SplashState.LoadingState
      // A successful result counts only after the animation. A failure yields an error state that
      // records whether any favorite is completely downloaded.
      pageLoadResult.isSuccess -> SplashState.NavigateToDownloadsState
      else -> SplashState.ErrorState(newspapers.any { it is DownloadState.Completed })
    }
  }.asLiveData()

  fun onRetryClicked() {
    viewModelScope.launch { RetryAction(this@SplashViewModel)() }
  }

  fun onOpenDownloadsClicked() {
    OpenDownloadsAction(this)()
  }

  fun trackSplashScreenView() {
    viewModelScope.launch { TrackSplashScreenViewCoroutine(this@SplashViewModel)() }
  }
}
