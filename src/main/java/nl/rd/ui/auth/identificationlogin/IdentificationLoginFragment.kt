/*
 * Hosts an email-and-password sign-in screen. Its text fields write straight into the view model's
 * email and password values, and the view model's outputs come back through observers tied to the
 * view lifecycle. Button enablement is copied directly onto the button, while login state and
 * navigation events go to handler objects built with this fragment. URL events open an external
 * viewer.
 */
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import flow.FlowObserver
import app.identification2.EmailMessageHandler
import app.identification2.IdentificationLoginViewModel
import app.identification2.LoginStateHandler
import app.identification2.ToResetPasswordDirections
import nl.rd.app.R
import nl.rd.databinding.FragmentIdentificationLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.viewBinding

class IdentificationLoginFragment : Fragment(R.layout.fragment_identification_login) {

  /**
   * Binds through requireView(), so using it before the view exists throws.
   */
  val binding by viewBinding { FragmentIdentificationLoginBinding.bind(requireView()) }

  private val viewModel: IdentificationLoginViewModel by viewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    with(binding) {
      forgotEmailAddress.setOnClickListener { findNavController().navigate(R.id.forgotEmailAddressFragment) }
      // Reads the email at click time, so the reset screen gets the address as it is when the link
      // is tapped.
      forgottenPassword.setOnClickListener { findNavController().navigate(ToResetPasswordDirections(viewModel.email.value)) }
      // Each edit overwrites the view model value; no checking happens here.
      emailInputText.doAfterTextChanged { viewModel.email.value = it.toString() }
      passwordInputText.doAfterTextChanged { viewModel.password.value = it.toString() }
      loginButton.setOnClickListener { viewModel.loginRequested() }
    }

    viewModel.loginButtonEnabled.observe(viewLifecycleOwner) { enabled ->
      binding.loginButton.isEnabled = enabled
    }

    // Loading, errors and their dialogs, and the move to the success screen: LoginStateHandler.
    viewModel.loginState.observe(viewLifecycleOwner, Observer(LoginStateHandler(this)))

    viewModel.navigationEvents.observe(viewLifecycleOwner, Observer(EmailMessageHandler(this)))

    FlowObserver.observe(viewModel.urlEvents, viewLifecycleOwner) { urlEvent ->
      try {
        // startActivity throws ActivityNotFoundException when no installed app can handle
        // ACTION_VIEW for the URI.
        requireContext().startActivity(
          Intent(ACTION_VIEW).apply { this.data = urlEvent },
        )
      } catch (ignored: ActivityNotFoundException) {
        // Fail silently when the URL cannot be opened
      }
    }
  }
}
