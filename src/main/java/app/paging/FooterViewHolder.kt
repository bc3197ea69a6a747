package app.paging

import androidx.recyclerview.widget.RecyclerView
import nl.rd.databinding.ListFooterItemBinding

/**
 * The paged list's footer: the retry button calls [retry].
 */
class FooterViewHolder(val binding: ListFooterItemBinding, retry: () -> Unit) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Wired once per holder; the same retry runs whatever is bound.
     */
    init {
        binding.retryButton.setOnClickListener { retry() }
    }
}
