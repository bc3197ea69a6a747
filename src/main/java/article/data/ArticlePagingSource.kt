/*
 * Pages the articles for one feed filter by item offset. load picks the article endpoint or the
 * search endpoint from the filter, maps each result to Article, and derives the neighbouring keys
 * from the offset and the page size. Search results are first converted to the plain article form.
 */
package article.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.analytics3.FeedFilter
import app.extension.suspendRunCatching
import app.mapper.toArticle
import nl.rd.api.ArticleApi
import nl.rd.api.SearchApi
import nl.rd.api.dto.DtoArticle
import nl.rd.api.dto.DtoArticleCategory
import nl.rd.api.dto.DtoSearchArticle
import nl.rd.model.Article

class ArticlePagingSource(
    private val articleApi: ArticleApi,
    private val searchApi: SearchApi,
    private val articleFilter: FeedFilter
) : PagingSource<Int, Article>() {

    /**
     * Returning null makes every refresh restart from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Article>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Article> {
        // Keys are item offsets; the first load starts at offset 0.
        val offset = params.key ?: 0
        val errorPrefix = "An error occurred while retrieving articles using the following filter $articleFilter"

        // Any failure caught here is returned as LoadResult.Error through getOrElse rather than
        // thrown.
        return suspendRunCatching (errorPrefix) {
            // The when is used as an expression, so it must cover every filter kind. The search
            // branch passes only the offset, so its page length comes from the search API, not
            // from loadSize.
            val articles: List<DtoArticle> = when (articleFilter) {
                is FeedFilter.TagFilter ->
                    articleApi.getArticles(tagId = articleFilter.tagId, limit = params.loadSize, offset = offset)
                is FeedFilter.CategoryFilter ->
                    articleApi.getArticles(categoryId = articleFilter.categoryId, limit = params.loadSize, offset = offset)
                is FeedFilter.SearchFilter ->
                    searchApi.search(articleFilter.query, offset).result.map { it.article.toDtoArticle() }
                FeedFilter.DefaultFilter ->
                    articleApi.getAllArticles(limit = params.loadSize, offset = offset)
            }
            // With loadSize 20 and offset 40, a full page gives prevKey 20 and nextKey 60, while a
            // page of 15 items ends paging with nextKey null. Offset 10 gives prevKey 0 through
            // maxOf.
            LoadResult.Page(
                data = articles.map { it.toArticle() },
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (articles.isEmpty() || articles.size < params.loadSize) null else offset + articles.size
            )
        }.getOrElse { LoadResult.Error(it) }
    }

    /**
     * The category name prefers alternativeCategory over mainCategory, and fields that the search
     * result lacks are set to null.
     */
    private fun DtoSearchArticle.toDtoArticle() = DtoArticle(
        id = id,
        title = title,
        type = type,
        mainCategory = DtoArticleCategory(
            name = this.alternativeCategory ?: this.mainCategory,
            null
        ),
        alternativeCategory = null,
        leadText = leadText,
        previewLead = previewLead,
        headImages = headImages,
        publishedAt = publishedAt,
        simplecastId = simplecastId,
        tags = tags,
        isPremium = isPremium,
        author = author,
        mediaIconCategory = null
    )
}
