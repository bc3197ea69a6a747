/*
 * Renders a paged list's footer from its load state: each holder gets the inflated footer layout
 * plus the retry callback, and each bind switches between the progress view and the error views.
 */
package app.teaser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.paging.FooterViewHolder
import nl.rd.databinding.ListFooterItemBinding

class FooterLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<FooterViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ) = FooterViewHolder(
        ListFooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        retry
    )

    override fun onBindViewHolder(holder: FooterViewHolder, loadState: LoadState) =
        with (holder.binding) {
            progressBar.isVisible = loadState is LoadState.Loading
            // Any state other than Loading shows the retry button and the error message. By
            // default the base adapter displays this row only for Loading or Error.
            retryButton.isVisible = loadState !is LoadState.Loading
            errorMsg.isVisible = loadState !is LoadState.Loading
        }
}
