package nl.rd.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.identification.IdentificationFragmentBase
import nl.rd.app.R
import nl.rd.ui.auth.Identity
import onboarding.ActionOnBoardingAuthToLogin
import onboarding.ActionOnBoardingAuthToRegister
import onboarding.OnBoardingAuthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Onboarding auth page. Once the identity is resolved, navigates to the register or the login step.
 * After a successful login the dialog hosting the onboarding is dismissed.
 */
class OnBoardingAuthFragment : IdentificationFragmentBase(R.layout.fragment_identification_onboarding) {

    /**
     * Scoped to this fragment, so the login state starts fresh each time the page is created.
     */
    private val viewModel: OnBoardingAuthViewModel by viewModel()

    override fun onIdentityResolved(identity: Identity) {
        // New users go to registration and known users to login; both steps receive the resolved
        // email.
        val action = if (identity.isNewUser) {
            ActionOnBoardingAuthToRegister(identity.email)
        } else {
            ActionOnBoardingAuthToLogin(identity.email)
        }
        findNavController().navigate(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a true value acts; false leaves the onboarding open.
        viewModel.uiState.observe(viewLifecycleOwner) { loggedIn ->
            if (loggedIn) {
                // The onboarding runs inside a dialog two fragment levels up
                (parentFragment?.parentFragment as? DialogFragment)?.dismiss()
            }
        }

        // The confirm button looks the address up (the 0 was a default-argument bridge's).
        binding.confirm.setOnClickListener { identifyUser() }
    }

    private companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
