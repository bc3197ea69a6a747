/*
 * Joins this paging adapter and a footer into one ConcatAdapter, with the footer last, and keeps
 * the footer's load state in step with every append load state.
 */
package app.extension

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import app.teaser.FooterLoadStateAdapter as TeaserAdapter

fun PagingDataAdapter<*, *>.attachFooter(
    config: ConcatAdapter.Config,
    footer: TeaserAdapter
): ConcatAdapter {
    addLoadStateListener(LoadStateAdapterObserver(footer))
    return ConcatAdapter(config, this, footer)
}
