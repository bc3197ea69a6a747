package nl.rd.ui.teaser.items

import android.view.View
import app.feed.Diffable
import app.feed.FragmentAction
import nl.rd.ui.common.adapter.LifecycleViewHolder

/**
 * Base class for the teaser list holders. Subclasses fail through require when given an item of
 * the wrong type.
 */
abstract class TeaserListViewHolder(view: View) : LifecycleViewHolder(view) {
    /**
     * Binds required views in layout, according to [item].
     *
     * @param item
     * Contains the data that should get bound to the views in the layout.
     * @param onActionTriggered
     * Callback for when a nested view in the layout triggers an action.
     */
    abstract fun bindItem(item: Diffable, onActionTriggered: (FragmentAction) -> Unit)
}
