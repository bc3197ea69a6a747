/*
 * True for a view whose tag object is a key in the holder's tagViewIds map.
 */
package app.tag

import android.view.View
import nl.rd.ui.tag.TagHeaderViewHolder

class TagMapMembershipFilter(private val holder: TagHeaderViewHolder) :
    Function1<View, Boolean> {
    override fun invoke(view: View): Boolean {
        val key = view.tag
        val tagViewIds = holder.tagViewIds
        val isTagged = tagViewIds.containsKey(key)
        return isTagged
    }
}
