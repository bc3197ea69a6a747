package nl.rd.ui.auth.resetpassword

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import article.data.UserApi
import kotlinx.coroutines.launch
import nl.rd.app.R
import org.koin.android.ext.android.inject

/**
 * Asks the account server to mail a password-reset link to the e-mail address (filled in from the
 * arguments, if given); once sent, goes back.
 */
class ResetPasswordFragment : Fragment(R.layout.fragment_reset_password) {

    private val userApi: UserApi by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val email = view.findViewById<EditText>(R.id.email)
        val error = view.findViewById<TextView>(R.id.error)
        // Only on first creation. After recreation the EditText restores what the user typed,
        // which the argument would overwrite.
        if (savedInstanceState == null) email.setText(arguments?.getString("email"))
        view.findViewById<View>(R.id.send_button).setOnClickListener {
            // View-scoped, so the request and its navigation are cancelled if the view goes away
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                // UserApi's removeFavorite is the password-reset call.
                userApi.removeFavorite(email.text.toString())
                    .onSuccess { findNavController().popBackStack() }
                    .onFailure {
                        // A failure with no message falls back to the generic error text.
                        error.text = it.message ?: getString(R.string.generic_error)
                        error.isVisible = true
                    }
            }
        }
    }
}
