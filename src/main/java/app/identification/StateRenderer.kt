/*
 * Draws a list UI state onto the identification fragment's views. The error text is visible only
 * for Error, and the loading indicator only for Loading. The confirm button is hidden only while
 * loading. Content is handed to the fragment's onIdentityResolved, and an Error's message is
 * resolved with the fragment's context.
 */
package app.identification

import android.view.View
import app.ui.ListUiState
import nl.rd.ui.auth.Identity

internal class StateRenderer(private val fragment: IdentificationFragmentBase) : (ListUiState<Identity>) -> Unit {

  override fun invoke(state: ListUiState<Identity>) {
    val binding = this.fragment.binding
    binding.error.visibility = when (state) {
      is ListUiState.Error -> View.VISIBLE
      else -> View.GONE
    }

    binding.loadingIndicator.visibility = when (state) {
      is ListUiState.Loading -> View.VISIBLE
      else -> View.GONE
    }

    binding.confirm.visibility = when (state) {
      is ListUiState.Loading -> View.GONE
      else -> View.VISIBLE
    }

    // Visibility is updated first, so the error view is already visible when its text is set.
    when (state) {
      is ListUiState.Content -> this.fragment.onIdentityResolved(state.value)
      is ListUiState.Error -> binding.error.text = state.message.resolve(this.fragment.requireContext())
      else -> Unit // This state is handled by the binding visibility. Nothing else happens.
    }
  }
}
