/*
 * Observer for a nullable token: the token group is hidden when it is null, and its text is
 * written to the fragment's binding either way.
 */
package debug

import android.view.View
import functions.Function1
import kotlin.jvm.internal.Lambda
import nl.rd.ui.debug.DebugFragment

class FirebaseTokenObserver(val fragment: DebugFragment) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        // A non-null argument that is not a String throws here.
        val token = arg as String?
        val group = this.fragment.binding.firebaseMessagingTokenGroup
        // The token group is only shown when a token is available
        val visible = if (token == null) View.GONE else View.VISIBLE
        group.setVisibility(visible)
        this.fragment.binding.firebaseMessagingToken.setText(token)
    }
}
