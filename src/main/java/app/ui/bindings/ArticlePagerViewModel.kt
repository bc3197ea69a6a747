/*
 * Loads an issue's article targets around a given target and tracks which page the pager shows. It
 * also decides which navigation buttons appear. showNavigationButtons makes them visible for three
 * seconds, after which they stay only if the accessibility check reports enabled. navButtonType
 * turns that visibility flag and the position into a PageNavigationMode.
 */
package app.ui.bindings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reader.PageNavigationMode
import app.net.AccessibilityStatus
import app.net.NewspaperRepository
import app.newspaper2.ArticleTarget
import app.newspaper2.PositionTransition
import app.article.ArticleTargetListFilter
import app.reader.combineWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ArticlePagerViewModel(
    newspaperRepository: NewspaperRepository,
    private val accessibilityRepository: AccessibilityStatus,
    private val target: ArticleTarget,
    private val articleTargetListFilter: ArticleTargetListFilter
) : ViewModel() {

    val navigationEnabled =
        newspaperRepository.isAutoDownloadEnabledFlow.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    private val _articles = MutableLiveData<List<ArticleTarget>>()
    val articles: LiveData<List<ArticleTarget>> get() = _articles

    val mutablePagerPosition = MutableLiveData(PositionTransition(0, false))
    val pagerPosition: LiveData<PositionTransition> get() = mutablePagerPosition

    private val _navButtonsVisible =
        MutableLiveData(navigationEnabled.value)

    // Pairs the visibility flag with the current pager position
    val navButtonType = _navButtonsVisible.combineWith(pagerPosition).map { (isVisible, fragId) ->
        if (isVisible) {
            val (frag) = fragId
            // With five articles, position 0 gives NEXT, 4 gives PREVIOUS and 2 gives BOTH; before
            // the list loads, every nonzero position gives BOTH.
            when (frag) {
                0 -> PageNavigationMode.NEXT
                articles.value?.lastIndex -> PageNavigationMode.PREVIOUS
                else -> PageNavigationMode.BOTH
            }
        } else {
            PageNavigationMode.NONE
        }
    }

    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            val result = newspaperRepository.getRawArticlesForIssue(target.newspaperIssueId)
            // The filter receives the target's index in the raw list, which is -1 if the target is
            // not there.
            val filtered = articleTargetListFilter(
                result.indexOf(target),
                result
            )
            _articles.value = filtered

            // This is set after the list, so the pager then moves to the target's index in the
            // filtered list without animation.
            mutablePagerPosition.value = PositionTransition(
                position = filtered.indexOf(target),
                shouldAnimate = false
            )
        }
    }

    fun showNavigationButtons() {
        if (navigationEnabled.value == false) return
        // Cancelling the earlier job restarts the three-second window on each call.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _navButtonsVisible.value = true
            delay(3000)
            _navButtonsVisible.value = accessibilityRepository.isEnabled()
        }
    }
}
