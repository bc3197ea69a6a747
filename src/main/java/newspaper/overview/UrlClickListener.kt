package newspaper.overview

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * A dialog button that opens the url (in the browser) from the fragment. The kind tells the
 * buttons that share this listener apart; each opens its url the same way.
 */
class UrlClickListener(
    private val fragment: Fragment,
    private val url: Uri,
    kind: Int
) : DialogInterface.OnClickListener {
    /**
     * which is ignored: the pressed button does not change the url opened.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, url))
    }
}
