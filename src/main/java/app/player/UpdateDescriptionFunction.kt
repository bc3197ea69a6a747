/*
 * Bound update for the fragment's description view: sets the text and hides the view with GONE
 * when the text is null. An empty string still leaves it visible.
 */
package app.player

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.rd.ui.player.PlayerFragment

class UpdateDescriptionFunction(receiver: Any?) : FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "updateDescription", "updateDescription(Ljava/lang/String;)V", 0), Function1<String?, Unit> {
    override fun invoke(text: String?) {
        val binding = (this.receiver as PlayerFragment).binding
        val description = binding.description
        description.text = text
        description.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
