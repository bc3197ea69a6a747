/*
 * Chooses the first authentication screen once and emits it as an Event. First-time visitors go to
 * an onboarding screen and returning visitors to an identification screen, with the exact screen
 * chosen by whether a sort key exists.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import article.data.SortKeyProvider
import nl.rd.app.R
import app.reader2.Event

class AuthenticationViewModel(
  isFirstTimeVisit: Boolean,
  configurationsRepository: SortKeyProvider
) : ViewModel() {
  val startDestination = liveData {
    val nextDestinationId = if (isFirstTimeVisit) {
      if (configurationsRepository.hasSortKey()) R.id.onboardingRegisterFragment else R.id.onBoardingAuthFragment
    } else {
      if (configurationsRepository.hasSortKey()) R.id.loginIdentificationFragment else R.id.identificationFragment
    }
    emit(Event(nextDestinationId))
  }
}
