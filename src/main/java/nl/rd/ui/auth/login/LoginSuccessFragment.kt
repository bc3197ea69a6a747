package nl.rd.ui.auth.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import nl.rd.app.R
import nl.rd.databinding.FragmentLoginSuccessBinding
import viewbinding.viewBinding

class LoginSuccessFragment : Fragment(R.layout.fragment_login_success) {

  private val binding by viewBinding { FragmentLoginSuccessBinding.bind(requireView()) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Finishing the activity ends the whole sign-in flow instead of popping back through the
    // earlier auth screens.
    binding.proceedButton.setOnClickListener { requireActivity().finish() }
  }
}
