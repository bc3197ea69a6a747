/*
 * Loads one home page's articles, turns them into feed items and exposes them both as list state
 * and as paged data. loadArticles starts from init. It sets uiState to Loading, fetches the page
 * items for position, expands each one through LoadArticlesJob, keeps only Article results and
 * emits Content built by buildPageItems. state and loadPagedItems both derive from uiState, so
 * every emission reaches both. toLayoutType maps item type numbers to layout types depending on
 * showAds.
 */
package nl.rd.ui.home

import repository.Analytics2
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import article.data.ArticleRepository
import article.data.ConfigApi
import app.analytics3.CategoryItem as ContentItem
import app.analytics3.ScreenName
import app.feed.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.rd.model.Article
import player.AudioPlayer
import app.domain.TooltipStore
import app.ui.ListUiState
import viewmodel.TeaserListViewModel

class PageTeaserListViewModel(
    private val showAds: Boolean,
    internal val position: Int,
    private val isDarkTheme: Boolean,
    private val isTablet: Boolean,
    private val serviceMessageRepository: ConfigApi,
    internal val articleRepository: ArticleRepository,
    private val appPreferences: TooltipStore,
    player: AudioPlayer,
    private val analytics: Analytics2
) : TeaserListViewModel(player) {

    internal val uiState = MutableStateFlow<ListUiState<List<FeedItem>>>(ListUiState.Loading)
    private val stateLiveData: LiveData<ListUiState<*>> = uiState.asLiveData()

    /**
     * Every state other than Content maps to empty paging data, so Loading clears the list.
     * cachedIn shares one upstream collection within viewModelScope.
     */
    private val pages = uiState.map {
        when (it) {
            is ListUiState.Content -> PagingData.from<Any>(it.data)
            else -> PagingData.empty<Any>()
        }
    }.cachedIn(viewModelScope)

    init {
        loadArticles()
    }

    /**
     * Loads the articles of each of the page's items, in page order.
     */
    fun loadArticles() {
        // Any exception goes to ArticleErrorHandler, including the getOrThrow failure of
        // getPageItems. uiState stays at Loading unless that handler emits another state.
        viewModelScope.launch(ArticleErrorHandler(this)) {
            // On a reload this empties the list until the new Content arrives.
            uiState.emit(ListUiState.Loading)
            // Only articles become teasers here; a teaser queue's items (links) are left out.
            val nettlEntries: List<ContentItem> = articleRepository.getPageItems(position).getOrThrow()
                .flatMap { LoadArticlesJob(this@PageTeaserListViewModel, it)() }.filterIsInstance<Article>()
            // The same position that selected the page also sets how many entries become separate
            // top items.
            val pageItems: List<FeedItem> = PageTeaserListViewModel.buildPageItems(position, nettlEntries)

            uiState.emit(ListUiState.Content(pageItems))
        }

    }

    /**
     * Returns one LiveData instance, so all observers share a single conversion of uiState.
     */
    override val state: LiveData<ListUiState<*>> get() = stateLiveData

    override fun loadPagedItems(): Flow<PagingData<Any>> = pages

    /**
     * Runs in viewModelScope, so tracking is cancelled if the ViewModel is cleared first.
     */
    fun trackScreenView(name: String, home: Boolean) {
        viewModelScope.launch {
            analytics.trackScreenView(ScreenName.NewsOverviewScreen(name, home))
        }
    }

    companion object {
        /**
         * The first [position] entries become separate article items; the remaining entries
         * are grouped into a single teaser list.
         */
        fun buildPageItems(position: Int, nettlEntries: List<ContentItem>): ArrayList<FeedItem> {
            // For example, position 2 with 5 entries gives two ArticleItems followed by one
            // TeaserListItem holding the other three. The cast throws for any non-Article entry,
            // which loadArticles filters out beforehand.
            val topItems = nettlEntries.take(position).map {
                val article = it as Article
                FeedItem.ArticleItem(
                    id = article.id,
                    title = article.title,
                    category = article.category,
                    description = article.description,
                    thumbnailUrl = article.thumbnailMedia,
                    hasTagStyle = false,
                    type = article.type,
                    isPodcast = article.isPodcast,
                    isPremium = article.isPremium,
                    date = article.publicationDate,
                    mediaIcon = article.mediaIcon,
                    photoCount = article.photoCount
                )
            }
            // With position 0, both take and this branch yield nothing, so the result is empty.
            // Having no more entries than position also yields no list.
            val bottomItems: List<FeedItem> =
                if (position == 0 || nettlEntries.size <= position)
                    emptyList()
                else {
                    // A single TeaserListItem holds every entry after the top ones (a teaser list
                    // can't be empty: its id is its first teaser's).
                    listOf(FeedItem.TeaserListItem(nettlEntries.drop(position).map { entry: ContentItem ->
                        val article = entry as Article
                        FeedItem.ArticleItem(
                            id = article.id,
                            title = article.title,
                            category = article.category,
                            description = article.description,
                            thumbnailUrl = article.thumbnailMedia,
                            hasTagStyle = false,
                            type = article.type,
                            isPodcast = article.isPodcast,
                            isPremium = article.isPremium,
                            date = article.publicationDate,
                            mediaIcon = article.mediaIcon,
                            photoCount = article.photoCount
                        )
                    }))
                }

            // Keeps the entries' order: top items first, then the single teaser list.
            return arrayListOf<FeedItem>().apply {
                addAll(topItems)
                addAll(bottomItems)
            }

        }
    }

    /**
     * [position] is an item type's ordinal plus one; 0 stands for a missing type.
     */
    fun toLayoutType(position: Int): Int {
        // For example, 4 gives 2 with ads and 1 without, and 3 always gives 0.
        return when (position) {
            // Numbers above 8 or below 0 fall to the else branch and throw
            // NoWhenBranchMatchedException.
            0 -> throw NullPointerException()
            1, 2, 5, 6, 7, 8 -> if (showAds) 3 else 1
            3 -> 0
            4 -> if (showAds) 2 else 1
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
