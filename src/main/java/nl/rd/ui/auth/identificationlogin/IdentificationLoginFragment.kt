package nl.rd.ui.auth.identificationlogin

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import flow.FlowObserver
import identificationlogin.EmailMessageEvent
import app.identification2.IdentificationLoginViewModel
import identificationlogin.LoginState.Error
import identificationlogin.LoginState.IDLE
import identificationlogin.LoginState.RUNNING
import nl.rd.app.R
import nl.rd.databinding.FragmentIdentificationLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class IdentificationLoginFragment : Fragment(R.layout.fragment_identification_login) {

  /**
   * The binding is looked up from requireView(), so it may only be read between onViewCreated and
   * view destruction.
   */
  private val binding by viewBinding { FragmentIdentificationLoginBinding.bind(requireView()) }

  private val viewModel: IdentificationLoginViewModel by viewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(binding) {
      forgotEmailAddress.setOnClickListener { viewModel.emailCorrectionRequested() }
      forgottenPassword.setOnClickListener { viewModel.forgottenPasswordRequested() }
      // Every edit pushes the full field text into the view model, so its email and password
      // always mirror the inputs.
      emailInputText.doAfterTextChanged { viewModel.email.value = it.toString() }
      passwordInputText.doAfterTextChanged { viewModel.password.value = it.toString() }
      loginButton.setOnClickListener { viewModel.loginRequested() }
    }

    viewModel.loginButtonEnabled.observe(viewLifecycleOwner) { enabled ->
      binding.loginButton.isEnabled = enabled
    }

    // Error and loading views use isInvisible rather than gone so they keep their space and the
    // layout does not jump between states.
    viewModel.loginState.observe(viewLifecycleOwner) { state ->
      when (state) {
        IDLE -> {
          binding.error.isInvisible = true
          binding.loadingIndicator.isInvisible = true
        }

        RUNNING -> {
          binding.error.isInvisible = true
          binding.loadingIndicator.isVisible = true
        }

        is Error -> {
          // A string resource takes precedence over the raw message; the raw message is shown only
          // when no resource id is set.
          binding.error.text = state.messageRes?.let(::getString) ?: state.message
          binding.error.isVisible = true
          binding.loadingIndicator.isInvisible = true
        }
      }
    }

    // Navigation and URL events are observed with viewLifecycleOwner so they stop when the view is
    // destroyed and cannot navigate from a dead view.
    viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
      when (event) {
        is EmailMessageEvent -> {
          val destination = IdentificationLoginFragmentDirections
            .actionIdentificationLoginToRegister(event.emailAddress)
          findNavController().navigate(destination)
        }
      }
    }

    FlowObserver.observe(viewModel.urlEvents, viewLifecycleOwner) { urlEvent ->
      try {
        requireContext().startActivity(
          Intent(ACTION_VIEW).apply { this.data = urlEvent.url.toUri() },
        )
      } catch (ignored: ActivityNotFoundException) {
        // Fail silently when the URL cannot be opened
      }
    }
  }
}
