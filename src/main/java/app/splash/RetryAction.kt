/*
 * Emits a retry signal, which restarts the newspaper load in the view model.
 */
package app.splash

class RetryAction(private val viewModel: SplashViewModel) {

  suspend operator fun invoke() {
    viewModel.retryEvents.emit(Unit)
  }
}
