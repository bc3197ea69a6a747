package app.article.ui

import nl.rd.ui.article.ArticleDetailFragment
import podcast.PodcastViewModel

class SelectPageAction(
    private val fragment: ArticleDetailFragment,
    private val pageIndex: Int,
) : Function0<Unit> {
    /**
     * Throws ClassCastException if the view model is not a PodcastViewModel.
     */
    override fun invoke() {
        (fragment.dataViewModel.value as PodcastViewModel).playOrPausePodcast(pageIndex, false)
    }
}
