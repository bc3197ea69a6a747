/*
 * Loads the user's bookmarked articles into stateFlow, showing Loading first unless refreshing,
 * and shows the teaser-config Error when no user is given.
 */
package app.ui.listeners

import app.analytics3.User
import nl.rd.ui.readinglist.ReadingTeaserListViewModel
import app.ui.ListUiState

suspend fun ReadingTeaserListViewModel.loadArticles(
    refresh: Boolean,
    user: User?
) {
    if (!refresh) stateFlow.value = ListUiState.Loading
    user?.run {
        stateFlow.value = ListUiState.Content(articleRepository.getBookmarkedArticles(id).getOrThrow())
    } ?: run {
        stateFlow.value = ListUiState.Error(teaserConfig)
    }
}
