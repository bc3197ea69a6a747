/*
 * Bound update that sets up a marquee for the given title on the title view and, when present, on
 * the constraints layout's status text view.
 */
package app.player

import android.widget.TextView
import app.extension.TextMarquee
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.rd.ui.player.PlayerFragment

class UpdateTitleFunction(receiver: Any?) : FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "updateTitle", "updateTitle(Ljava/lang/String;)V", 0), Function1<String?, Unit> {
    override fun invoke(text: String?) {
        val binding = (this.receiver as PlayerFragment).binding
        val title = binding.title
        // Null becomes an empty string for both views.
        TextMarquee.setupMarquee(title, if (text == null) "" else text)
        (binding.constraints?.status as TextView?)?.let {
            TextMarquee.setupMarquee(it, if (text == null) "" else text)
        }
    }
}
