/*
 * Observer callback that opens the given Uri through the fragment's activity. requireActivity
 * throws if the fragment is detached.
 */
package app.identification2

import android.net.Uri
import app.extension.openUrl
import nl.rd.ui.auth.identificationlogin.IdentificationLoginFragment

class UrlHandler(private val fragment: IdentificationLoginFragment) : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        fragment.requireActivity().openUrl(p1)
    }
}
