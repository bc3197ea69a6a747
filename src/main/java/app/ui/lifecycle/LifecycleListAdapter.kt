/*
 * Paging adapter that starts each view holder's lifecycle when its view is attached to the window
 * and stops it on detach; subclasses cannot override these hooks.
 */
package app.ui.lifecycle

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import nl.rd.ui.common.adapter.LifecycleViewHolder

abstract class LifecycleListAdapter<T : Any, VH : LifecycleViewHolder>(
    itemCallback: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, VH>(itemCallback) {

    final override fun onViewAttachedToWindow(holder: VH) {
        holder.startLifecycle()
    }

    final override fun onViewDetachedFromWindow(holder: VH) {
        holder.stopLifecycle()
    }
}
