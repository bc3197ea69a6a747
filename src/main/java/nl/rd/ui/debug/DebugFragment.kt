/*
 * Debug screen that links two view-model values to the UI: a toggle for the frame contour flag and
 * a tappable group showing the Firebase Cloud Messaging token. Clicks are sent to the view model
 * or copy the token. Observers bound to the view lifecycle write state back into the views, so the
 * toggle's checked state is set from the view model's value.
 */
package nl.rd.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import debug.DebugViewModel
import viewbinding.viewBinding as autoCleared
import nl.rd.app.R
import nl.rd.databinding.FragmentDebugBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class DebugFragment : Fragment(R.layout.fragment_debug) {
    /**
     * The binding is built from the inflated view on first use, so it is only valid between
     * onViewCreated and the destruction of the view.
     */
    private val binding by autoCleared { FragmentDebugBinding.bind(requireView()) }
    private val viewModel by viewModel<DebugViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.frameContourToggle.setOnClickListener {
            viewModel.onFrameContourToggleClicked()
        }
        binding.firebaseMessagingTokenGroup.setOnClickListener {
            copyFirebaseMessagingToken()
        }

        viewModel.frameContourEnabled.observe(viewLifecycleOwner, ::updateFrameContourToggle)
        viewModel.firebaseToken.observe(viewLifecycleOwner, ::updateFirebaseMessagingToken)
    }

    private fun updateFrameContourToggle(enable: Boolean) {
        binding.frameContourToggle.isChecked = enable
    }

    private fun updateFirebaseMessagingToken(token: String?) {
        // A null token hides the whole group, which also removes its copy-on-click target.
        if (token == null) {
            binding.firebaseMessagingTokenGroup.isGone = true
            return
        }

        binding.firebaseMessagingTokenGroup.isGone = false
        binding.firebaseMessagingToken.text = token
    }

    // Copies the shown token to the clipboard.
    private fun copyFirebaseMessagingToken() {
        val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
        // The text is read from the TextView at click time, so the copied value is whatever the
        // last observed token put there.
        clipboard.setPrimaryClip(ClipData.newPlainText("FCM token", binding.firebaseMessagingToken.text))
    }
}
