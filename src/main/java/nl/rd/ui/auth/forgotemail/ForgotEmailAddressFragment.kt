/*
 * Shows contact options for a user who forgot their email address. Each of the three text views
 * opens an external app with an intent built from its own displayed text, so changing that text
 * changes the number or address that is dialled, messaged or mailed.
 */
package nl.rd.ui.auth.forgotemail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import viewbinding.viewBinding
import databinding.FragmentForgotEmailAddressBinding
import nl.rd.app.R

class ForgotEmailAddressFragment : Fragment(R.layout.fragment_forgot_email_address) {

  private val binding by viewBinding {
    FragmentForgotEmailAddressBinding.bind(requireView())
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    binding.telephoneTextView.setOnClickListener {
      // The displayed text is appended as-is, so any spaces or dashes it contains end up in the
      // tel: URI.
      openIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + binding.telephoneTextView.text)))
    }
    binding.whatsappTextView.setOnClickListener {
      // Only digits are kept, so a displayed "+12 345-678" becomes "12345678" in the WhatsApp
      // link.
      val phone = binding.whatsappTextView.text.filter { it.isDigit() }
      openIntent(Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=$phone")))
    }
    binding.emailTextView.setOnClickListener {
      openIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + binding.emailTextView.text)))
    }
  }

  private fun openIntent(intent: Intent) {
    startActivity(intent)
  }
}
