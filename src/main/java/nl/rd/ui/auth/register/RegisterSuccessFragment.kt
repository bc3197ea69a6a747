/*
 * Shows the e-mail address from the arguments and, on the login button, navigates to login with
 * that address marked as known. Screen-view tracking runs on each onStart.
 */
package nl.rd.ui.auth.register

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.register.ActionSuccessToLogin
import app.register.RegisterSuccessViewModel
import app.register.TrackSuccessScreenView
import kotlinx.coroutines.launch
import nl.rd.app.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tells that the account for the e-mail address in the arguments was made, and goes on to log in
 * with it.
 */
class RegisterSuccessFragment : Fragment(R.layout.fragment_register_success) {

    private val viewModel by viewModel<RegisterSuccessViewModel>()

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch { TrackSuccessScreenView(viewModel).run() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing "email" argument becomes an empty string instead of failing, and that value is
        // both shown and passed on to login.
        val email = requireArguments().getString("email").orEmpty()
        view.findViewById<TextView>(R.id.email).text = email
        view.findViewById<View>(R.id.login_button).setOnClickListener {
            // The address captured when the view was created is what navigation carries, even if
            // the arguments change later.
            findNavController().navigate(ActionSuccessToLogin(email, isKnownEmailAddress = true))
        }
    }
}
