/*
 * Declares the article data lookups. Pages, newspaper sections, the categories of a queue item,
 * single articles, bookmarks and tags are fetched by suspending calls that return Result, while
 * getArticleFlow exposes a Flow of PagingData for one feed filter and page size.
 */
package article.data

import androidx.paging.PagingData
import app.analytics3.CategoryItem
import app.analytics3.FeedFilter
import app.analytics3.QueueItem
import app.analytics3.SectionTitle
import kotlinx.coroutines.flow.Flow
import nl.rd.model.Article
import nl.rd.model.Tag

interface ArticleRepository {
    suspend fun getPageItems(pageDtoId: Int): Result<List<QueueItem>>
    fun getArticleFlow(filter: FeedFilter, pageSize: Int): Flow<PagingData<Article>>
    suspend fun getNewspaperItems(): Result<List<SectionTitle>>
    suspend fun getCategoryItems(queueItem: QueueItem): Result<List<CategoryItem>>
    suspend fun getArticleById(articleId: Int): Result<Article>
    suspend fun getBookmarkedArticles(userId: String): Result<List<Article>>
    suspend fun getTagPages(tagPageId: Int): Result<List<Tag>>
    suspend fun getTagById(tagId: Int): Result<Tag>
}
