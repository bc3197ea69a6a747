/*
 * A predicate over views that is true only when a view's id equals the id of the holder's header
 * close button.
 */
package app.tag

import android.view.View
import nl.rd.ui.tag.TagHeaderViewHolder

class CloseButtonMatcher(private val holder: TagHeaderViewHolder) :
    Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        val viewId = view.id
        val closeButtonId = holder.binding.header.closeButton.id
        val isCloseButton = viewId == closeButtonId
        return isCloseButton
    }
}
