package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nl.selsaren.newspaperreader.ui.common.LifecycleViewHolder

/**
 * A list adapter that forwards two view holder callbacks to [LifecycleViewHolder.start] and
 * [LifecycleViewHolder.destroy].
 *
 * @param diffCallback The diff callback handed to the list adapter.
 */
abstract class LifecycleListAdapter<T, VH : LifecycleViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * The cast is unchecked; a holder that is not a LifecycleViewHolder throws ClassCastException.
     */
    final override fun onViewAttachedToWindow(holder: VH) {
        (holder as LifecycleViewHolder).start()
    }

    /**
     * Declared final so subclasses cannot skip destroy on holders that already had start called.
     */
    final override fun onViewDetachedFromWindow(holder: VH) {
        (holder as LifecycleViewHolder).destroy()
    }
}
