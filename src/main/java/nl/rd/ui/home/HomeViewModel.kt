/*
 * Exposes home-screen data as LiveData: the newspaper pages from the repository, one-shot
 * Sunday-alert and login signals, and the position of the section whose title matches articleId.
 */
package nl.rd.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import article.data.ArticleRepository
import app.extension.isSunday
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.analytics3.SectionTitle
import app.reader2.Event

class HomeViewModel(
        isLoggedIn: Boolean,
        articleId: String?,
        val articleRepository: ArticleRepository,
) : ViewModel() {

    // Failed loads emit nothing
    private val pagesFlow = flow {
        articleRepository.getNewspaperItems().onSuccess { emit(it) }
    }

    val pages = pagesFlow.asLiveData()

    val sundayAlert = liveData {
        if (isSunday()) {
            emit(Unit)
        }
    }

    val startLogin = liveData {
        if (isLoggedIn && !isSunday()) {
            emit(Unit)
        }
    }

    /**
     * This collects pagesFlow separately from pages, so the repository is queried again. The index
     * is -1 when no section with items matches or articleId is null.
     */
    val articleIndex = pagesFlow
            .map { pages ->
                pages.indexOfFirst { item ->
                    item is SectionTitle.WithItems && item.title.equals(articleId, ignoreCase = true)
                }
            }
            .map { Event(it) }
            .asLiveData()
}
