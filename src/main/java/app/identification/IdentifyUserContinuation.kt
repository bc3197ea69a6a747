/*
 * Runs the e-mail lookup in the view model's scope and publishes the outcome as a one-time Event.
 * On success it publishes a Content state with an Identity built from the entered e-mail and the
 * negated isFavorite flag. On failure it publishes an Error state.
 */
package app.identification

import androidx.lifecycle.viewModelScope
import app.analytics3.ErrorMessage
import app.reader2.Event
import app.ui.ListUiState
import kotlinx.coroutines.launch
import nl.rd.app.R
import nl.rd.ui.auth.Identity

internal fun IdentificationViewModel.identifyUser() {
  viewModelScope.launch {
    val result = this@identifyUser.userApi.isFavorite(this@identifyUser.enteredEmail.value)
    // For example, isFavorite true gives an Identity whose flag is false.
    result.onSuccess { isFavorite ->
      this@identifyUser._value.value = Event(ListUiState.Content(Identity(this@identifyUser.enteredEmail.value, !isFavorite)))
    }
    result.exceptionOrNull()?.let { throwable ->
      val message = throwable.message
      // The exception's own message is shown unchanged when present; otherwise the generic error
      // string resource is used.
      val errorMessage = if (message != null) {
        ErrorMessage.SimplePreformattedError(message)
      } else {
        ErrorMessage.SimpleMessageError(R.string.generic_error)
      }
      this@identifyUser._value.value = Event(ListUiState.Error(errorMessage))
    }
  }
}
