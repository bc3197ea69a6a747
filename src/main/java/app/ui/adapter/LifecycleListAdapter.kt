package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2
import androidx.recyclerview.widget.x_2
import app.reader.ArticleDiffCallback
import nl.selsaren.newspaperreader.ui.common.LifecycleViewHolder

/**
 * A list adapter that forwards two view holder callbacks to [LifecycleViewHolder.start] and
 * [LifecycleViewHolder.destroy].
 *
 * @param diffCallback The diff callback handed to the list adapter.
 */
abstract class LifecycleListAdapter<T, VH : LifecycleViewHolder>(
    diffCallback: ArticleDiffCallback
) : x_2<T, VH>(diffCallback as s_2.e_2<T>) {

    /**
     * The cast is unchecked; a holder that is not a LifecycleViewHolder throws ClassCastException.
     */
    final override fun s(holder: RecyclerView.b0) {
        (holder as LifecycleViewHolder).start()
    }

    /**
     * Declared final so subclasses cannot skip destroy on holders that already had start called.
     */
    final override fun t(holder: RecyclerView.b0) {
        (holder as LifecycleViewHolder).destroy()
    }
}
