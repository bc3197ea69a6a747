/*
 * Loads articles, tags, teaser queues and the newspaper page structure from the remote APIs and
 * maps the responses into app models. Each suspend method runs its work inside suspendRunCatching
 * and converts the failure afterwards, mostly through mapException. getNewspaperItems builds the
 * page list once, stores it in the ItemSource and serves later calls from there. getPageItems
 * reads through that same path, so the first call to either method fills the store. The article
 * feed is paged by a Pager backed by ArticlePagingSource.
 */
package app.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.error.toDtoError
import app.analytics3.CategoryItem
import app.analytics3.FeedFilter
import app.analytics3.QueueItem
import app.analytics3.TeaserItem
import app.domain.ItemSource
import app.extension.mapFailure
import app.extension.suspendRunCatching
import app.mapper.ArticleMapper
import app.mapper.ImageMapper
import app.mapper.TeaserLayoutMapper
import article.data.ArticlePagingSource
import article.data.ArticleRepository
import app.error.mapException
import kotlinx.coroutines.flow.Flow
import nl.rd.api.ArticleApi
import nl.rd.api.SearchApi
import nl.rd.api.UserDataApi
import nl.rd.model.Article
import app.analytics3.SectionTitle as Page
import nl.rd.model.Tag
import nl.rd.model.exception.BusinessException
import tags.TagMapper

/**
 * The ItemSource is used as a store for the built page list, read and written only by
 * getNewspaperItems.
 */
class ArticleRepositoryImpl(
    private val articleApi: ArticleApi,
    private val searchApi: SearchApi,
    private val articleStorage: ItemSource,
    private val userApi: UserDataApi,
) : ArticleRepository {

    /**
     * PagingConfig takes pageSize positionally for both page size and prefetch distance, and the
     * first load is limited to one page instead of the library default of three. The factory
     * creates a new ArticlePagingSource on each call, because Paging needs a fresh source after
     * every invalidation.
     */
    override fun getArticleFlow(filter: FeedFilter, pageSize: Int): Flow<PagingData<Article>> =
        Pager(
            config = PagingConfig(pageSize, pageSize, initialLoadSize = pageSize),
            pagingSourceFactory = { ArticlePagingSource(articleApi, searchApi, filter) },
        ).flow

    /**
     * Picks the API call by QueueItem variant, and every branch returns a list of CategoryItem.
     */
    override suspend fun getCategoryItems(queueItem: QueueItem): Result<List<CategoryItem>> =
        suspendRunCatching("An error occurred while retrieving the article from $queueItem") {
            when (queueItem) {
                is QueueItem.Queue -> {
                    // The queue is cut locally, so a queue of 30 articles with maxArticle 20
                    // yields its first 20.
                    val queueArticles = articleApi.getQueueItem(queueItem.id)
                        .articles
                        .take(queueItem.maxArticle)
                        .map { ArticleMapper.toArticle(it.article) }
                    queueArticles
                }
                is QueueItem.Tag -> {
                    // No local take is done here, because maxArticle is passed into the request
                    // itself together with the tag id.
                    val articleTags = articleApi.getArticles(
                        queueItem.id,
                        null,
                        null,
                        queueItem.maxArticle,
                        0,
                    )
                    val articleTag = articleTags.map {
                        ArticleMapper.toArticle(it)
                    }
                    articleTag
                }
                is QueueItem.TeaserQueue -> {
                    // A null teaser list becomes empty. Unknown type strings fall back to code 1,
                    // the same code as "redactioneel". A thumbnail is built only when media is
                    // present, using the teaser's own crop.
                    articleApi.getTeaserQueue(queueItem.id).teasers.orEmpty()
                        .map {
                            TeaserItem(
                                id = it.id,
                                type = when (it.type) {
                                    "redactioneel" -> 1
                                    "commercieel" -> 2
                                    "commercieel advertorial" -> 3
                                    "dienstmededeling" -> 4
                                    "cta" -> 5
                                    else -> 1
                                },
                                title = it.title,
                                description = it.description,
                                url = it.url,
                                thumbnailMedia = it.dtoMedia?.let { image ->
                                    ImageMapper.toImageMedia(
                                        image,
                                        it.crop,
                                    )
                                },
                            )
                        }
                }
                // LatestNewsItem is a single object, so it is matched by value and carries no id
                // or limit.
                QueueItem.LatestNewsItem -> {
                    articleApi.getLatestArticles().map { ArticleMapper.toArticle(it) }
                }
            }
        }.mapFailure { mapException(it) }

    /**
     * A non-empty stored list is returned as is. Only an empty store triggers the fetch and build
     * below.
     */
    override suspend fun getNewspaperItems(): Result<List<Page>> =
        suspendRunCatching("An error occurred while calling the page api") {
            val sectionTitles = articleStorage.getItems().map { it as Page }
            if (sectionTitles.isNotEmpty()) {
                sectionTitles
            } else {
                // An empty page response fails with BusinessException(4) instead of storing an
                // empty list.
                val page = articleApi.getPages().ifEmpty {
                    throw BusinessException(4)
                }
                val queue = ArrayList<Page>(page.size)

                // Items with no queue, tag or teaserQueue are dropped first. A missing maxArticle
                // defaults to 20.
                page.forEachIndexed { index, pageDto ->
                    var mapped =
                        pageDto.pageItems
                            .filter { it.tag != null || it.queue != null || it.teaserQueue != null }
                            .map { item ->
                                val amount = item.maxArticle ?: 20
                                // The order of the checks decides the variant: an item with both a
                                // queue and a tag becomes a Queue.
                                when {
                                    item.queue != null -> {
                                        QueueItem.Queue(
                                            id = item.queue.id,
                                            title = item.title ?: item.queue.title,
                                            type = TeaserLayoutMapper.toLayoutType(item.queue.type),
                                            categoryId = item.queue.category,
                                            maxArticle = amount,
                                        )
                                    }
                                    item.tag != null -> {
                                        // Unlike the queue branch, the layout type comes from the
                                        // page item rather than from the tag.
                                        QueueItem.Tag(
                                            id = item.tag.id,
                                            title = item.title ?: item.tag.title,
                                            type = TeaserLayoutMapper.toLayoutType(item.type),
                                            description = item.tag.leadText,
                                            maxArticle = amount,
                                        )
                                    }
                                    item.teaserQueue != null -> {
                                        // Teaser queues keep their own title and ignore the item
                                        // title and maxArticle.
                                        QueueItem.TeaserQueue(
                                            id = item.teaserQueue.id,
                                            title = item.teaserQueue.title,
                                        )
                                    }
                                    else -> throw Exception("Unknown PageItem mapping for this dto type: ${item.component}")
                                }
                            }

                    /**
                     * Move the first item to the end, preceded by the latest news item
                     */
                    if (index == 0) {
                        // On the first page, [A, B, C] becomes [B, C, LatestNewsItem, A]. An empty
                        // list becomes [LatestNewsItem].
                        val tileShowingLatestNews = mapped.take(1)
                        mapped = mapped.drop(1) + (listOf<QueueItem>(QueueItem.LatestNewsItem) + tileShowingLatestNews)
                    }

                    // A sidebar teaser queue, when present, is put ahead of all other items on
                    // that page.
                    val teaserItemQueue =
                        pageDto.sidebar?.teaserQueue?.let {
                            QueueItem.TeaserQueue(
                                id = it.id,
                                title = it.title,
                            )
                        }
                    val listOfQueueItems = listOfNotNull(teaserItemQueue) + mapped
                    queue.add(
                        Page.WithItems(
                            id = pageDto.id,
                            title = pageDto.title,
                            items = listOfQueueItems,
                        ),
                    )
                }

                // At least one page exists here because of the earlier empty check. For example,
                // pages [P1, P2] end as [P1, LatestNewsTitle, P2, ReadTitle, PuzzlesTitle].
                queue.add(1, Page.LatestNewsTitle)
                queue.add(Page.ReadTitle)
                queue.add(Page.PuzzlesTitle)
                // The fixed titles are stored too, so a later read from storage returns exactly
                // this list.
                articleStorage.setItems(queue)
                queue
            }
        }.mapFailure { mapException(it) }

    override suspend fun getArticleById(id: Int): Result<Article> =
        suspendRunCatching("An error occurred while retrieving article detail with id: $id") {
            ArticleMapper.toArticle(articleApi.getArticle(id))
        }.mapFailure { mapException(it) }

    /**
     * Failures here skip mapException. A not-found error becomes code 4, every other error becomes
     * code 1, and the error message is kept.
     */
    override suspend fun getBookmarkedArticles(userId: String): Result<List<Article>> =
        suspendRunCatching("An error occurred while retrieving bookmarked article for user: $userId") {
            userApi.getBookmarkArticlesFull(userId).articles.map {
                ArticleMapper.toArticle(it)
            }
        }.mapFailure {
            val error = it.toDtoError()
            val code = if (error.notFound) {
                4
            } else {
                1
            }
            BusinessException(code, error.message)
        }

    /**
     * Fetches a single tag and maps it with TagMapper.
     */
    override suspend fun getTagById(tagId: Int): Result<Tag> =
        suspendRunCatching("An error occurred while retrieving tag detail with id: $tagId") {
            TagMapper.toTag(articleApi.getTag(tagId))
        }.mapFailure { mapException(it) }

    /**
     * Unwraps the tag from each tag page entry.
     */
    override suspend fun getTagPages(tagPageId: Int): Result<List<Tag>> =
        suspendRunCatching("An error occurred while retrieving tag pages for tag page id $tagPageId") {
            articleApi.getTagPages(tagPageId).tagPages.map {
                TagMapper.toTag(it.tag)
            }
        }.mapFailure { mapException(it) }

    /**
     * getOrThrow rethrows the already mapped failure, which then passes through mapException a
     * second time. If no WithItems page has the id, first throws NoSuchElementException, and that
     * is mapped in the same way.
     */
    override suspend fun getPageItems(pageDtoId: Int): Result<List<QueueItem>> =
        suspendRunCatching("An error occurred while retrieving the page items for id: $pageDtoId") {
            // This goes through getNewspaperItems, so it reads from storage when filled and only fetches
            // when empty.
            getNewspaperItems().getOrThrow().also {
                // An empty page list fails with the same code 4 as an empty page response.
                if (it.isEmpty()) {
                    throw BusinessException(4)
                }
            }.filterIsInstance<Page.WithItems>().first {
                it.id == pageDtoId
            }.items
        }.mapFailure { mapException(it) }
}
