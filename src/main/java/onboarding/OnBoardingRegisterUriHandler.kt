package onboarding

import android.net.Uri
import app.extension.openUrl
import nl.rd.ui.onboarding.OnBoardingRegisterFragment

/**
 * On boarding register uri handler is responsible for handling uri inputs from the on boarding
 * register fragment.
 *
 * @property fragment [nl.rd.ui.onboarding.OnBoardingRegisterFragment]
 */
class OnBoardingRegisterUriHandler(
    private val fragment: OnBoardingRegisterFragment
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val binding = fragment.binding
        // Replaces any earlier click listener, so the button always opens the most recently
        // received uri.
        binding.button.setOnClickListener { fragment.requireActivity().openUrl(uri) }
    }
}
