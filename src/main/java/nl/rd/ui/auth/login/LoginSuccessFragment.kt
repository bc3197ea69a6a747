package nl.rd.ui.auth.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import nl.rd.app.R
import nl.rd.databinding.FragmentLoginSuccessBinding
import viewbinding.viewBinding

class LoginSuccessFragment : Fragment(R.layout.fragment_login_success) {

  private val binding by viewBinding { FragmentLoginSuccessBinding.bind(requireView()) }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Closes the sign-in sheet that its NavHost sits in, as a back press in the sheet does; the
    // screen under the sheet stays.
    binding.proceedButton.setOnClickListener { (requireParentFragment().requireParentFragment() as DialogFragment).dismiss() }
  }
}
