/*
 * Plays or pauses the podcast at the stored index through the fragment's data view model, with
 * false as the flag.
 */
package app.article.ui

import nl.rd.ui.article.ArticleDetailFragment
import app.player.PlayerViewModel as PodcastViewModel

class SelectPageAction(
    private val fragment: ArticleDetailFragment,
    private val pageIndex: Int,
) : Function0<Unit> {
    override fun invoke() {
        fragment.dataViewModel.playOrPausePodcast(pageIndex, false)
    }
}
