/*
 * Fetches one queue item's category articles, throwing on failure instead of returning a Result.
 */
package nl.rd.ui.home

import app.analytics3.QueueItem

class LoadArticlesJob(
        private val viewModel: PageTeaserListViewModel,
        private val item: QueueItem
) {
    suspend operator fun invoke() = viewModel.articleRepository.getCategoryItems(item).getOrThrow()
}
