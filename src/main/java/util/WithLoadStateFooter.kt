package util

import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter

/**
 * Paging's withLoadStateFooter with a ConcatAdapter config: the footer follows the append state.
 */
fun PagingDataAdapter<*, *>.withLoadStateFooter(config: ConcatAdapter.Config, footer: LoadStateAdapter<*>): ConcatAdapter {
    // Only the append state reaches the footer, so it shows loading or errors for later pages, not
    // for the first load or a refresh.
    addLoadStateListener { footer.loadState = it.append }
    return ConcatAdapter(config, this, footer)
}
