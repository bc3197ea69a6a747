/*
 * Shows a password-only login for an email that arrives as a navigation argument. That argument is
 * passed to the view model, and the known-address flag in the same arguments picks the layout. The
 * email is also shown on screen and forwarded to password reset. The loginState observer toggles
 * the loading indicator and error text. The loginResult observer either reveals the error or moves
 * to the success screen.
 */
package nl.rd.ui.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import auth.login.LoginFragmentArgs
import login.LoginResult.InvalidEmailAddressOrPassword
import login.LoginResult.Success
import login.LoginState.Error
import login.LoginState.IDLE
import login.LoginState.RUNNING
import auth.login.LoginViewModel
import nl.rd.app.R
import nl.rd.databinding.FragmentLoginBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.viewBinding

class LoginFragment : Fragment() {

  private val binding by viewBinding { FragmentLoginBinding.bind(requireView()) }
  private val navArgs by navArgs<LoginFragmentArgs>()
  /**
   * The email argument is handed to the view model as a Koin parameter when the view model is
   * first created.
   */
  private val viewModel by viewModel<LoginViewModel> { parametersOf(navArgs.email) }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // Both layouts must contain every view the binding touches, because FragmentLoginBinding binds
    // whichever one was inflated.
    val layout = when {
      navArgs.isKnownEmailAddress -> R.layout.fragment_login_email_address_exists
      else -> R.layout.fragment_login
    }
    return inflater.inflate(layout, container, false)
  }

  override fun onStart() {
    super.onStart()
    // Runs on every start, so coming back to this screen tracks another view.
    viewModel.trackScreenView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.forgottenPassword.setOnClickListener { findNavController().navigate(R.id.resetPasswordFragment, bundleOf("email" to navArgs.email)) }
    binding.emailTextView.text = navArgs.email
    binding.passwordInputText.doAfterTextChanged { viewModel.password.value = it.toString() }
    binding.loginButton.setOnClickListener { viewModel.loginRequested() }

    viewModel.emailValid.observe(viewLifecycleOwner) { valid -> binding.loginButton.isEnabled = valid }

    viewModel.loginState.observe(viewLifecycleOwner) { state ->
      when (state) {
        IDLE -> {
          // Invisible rather than gone, so the views keep their space and the layout doesn't jump.
          binding.error.isInvisible = true
          binding.loadingIndicator.isInvisible = true
        }

        RUNNING -> {
          binding.error.isInvisible = true
          binding.loadingIndicator.isVisible = true
        }

        is Error -> {
          // A string resource is used when present; otherwise the plain message text is shown.
          binding.error.text = state.messageRes?.let(::getText) ?: state.message
          binding.error.isVisible = true
          binding.loadingIndicator.isInvisible = true
        }
      }
    }

    // An invalid-credentials result only reveals the error view, and its text is whatever the last
    // Error state set.
    viewModel.loginResult.observe(viewLifecycleOwner) { message ->
      when (message) {
        is InvalidEmailAddressOrPassword ->
          binding.error.isVisible = true

        is Success ->
          findNavController().navigate(LoginFragmentDirections.actionLoginToLoginSuccess())
      }
    }
  }
}
