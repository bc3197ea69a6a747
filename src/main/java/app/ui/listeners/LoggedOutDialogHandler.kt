/*
 * Shows a logged-out alert for the reading list fragment when invoked with a URL, with login,
 * register and cancel buttons; only the register button's listener gets the URL.
 */
package app.ui.listeners

import android.net.Uri
import newspaper.overview.UrlClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.rd.app.R
import nl.rd.ui.readinglist.ReadingTeaserListFragment

class LoggedOutDialogHandler(
    private val fragment: ReadingTeaserListFragment
) : (Uri) -> Unit {
    override fun invoke(url: Uri) {
        fragment.run {
            // requireActivity throws IllegalStateException if the fragment is detached, so invoke
            // must run while it is attached.
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.logged_out_error)
                .setMessage(R.string.account_required)
                .setPositiveButton(R.string.login, ReadingTeaserClickListener(0, this))
                .setNegativeButton(R.string.register, UrlClickListener(this, url, 1))
                .setNeutralButton(R.string.cancel, ReadingTeaserDismissListener())
                .create()
                .show()
        }
    }
}
