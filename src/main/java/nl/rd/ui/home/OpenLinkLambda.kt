/*
 * Opens url through the fragment's Context on every invocation, ignoring the FragmentAction, so
 * the fragment must be attached at that time.
 */
package nl.rd.ui.home

import android.net.Uri
import app.extension.openUri
import app.feed.FragmentAction

internal class OpenLinkLambda(
    private val fragment: SundayAlertFragment,
    private val url: String
) : Function1<FragmentAction, Unit> {
    override fun invoke(action: FragmentAction) {
        fragment.requireContext().openUri(Uri.parse(url))
    }
}
