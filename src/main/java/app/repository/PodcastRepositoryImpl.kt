/*
 * Loads podcast data from the article API and turns it into app models: tag pages become a list of
 * tags, and one podcast article becomes an Article2. Each call wraps its API work in
 * suspendRunCatching, then recoverCatching rethrows any failure through mapException so the Result
 * carries the mapped error.
 */
package app.repository

import app.error.mapException
import app.extension.suspendRunCatching
import app.mapper.toImageMedia
import app.analytics3.Article2
import article.data.TagApi
import java.util.concurrent.TimeUnit
import nl.rd.api.ArticleApi
import nl.rd.model.Tag
import tags.TagMapper

/**
 * Podcast data repository
 */
class PodcastRepositoryImpl(private val articleApi: ArticleApi) : TagApi {
    override suspend fun getTags(): Result<List<Tag>> =
        suspendRunCatching("An error occurred while retrieving podcast tags") {
            articleApi.getTagPages(20)
                .tagPages.map { TagMapper.toTag(it.tag) }
        }.recoverCatching { throw mapException(it) }

    override suspend fun getTagDetails(id: Int): Result<Article2> =
        suspendRunCatching("An error occurred while retrieving podcast article detail with id: $id") {
            val articleDetail = articleApi.getPodcastArticleDetail(id)
            articleDetail.podcast?.let {
                // Title, duration and audio URL come from the podcast part, the rest from the
                // article. A 90-second duration becomes 90000 ms. A body "Intro<iframe ..." keeps
                // "Intro", and a body without "<iframe" stays whole. A missing isPremium counts as
                // unlocked.
                Article2(
                    articleId = articleDetail.id,
                    title = it.title,
                    summary = articleDetail.leadText.orEmpty(),
                    // Embedded players are cut off from the body
                    byline = articleDetail.mainBody?.substringBefore("<iframe"),
                    image = articleDetail.headImages?.firstOrNull()?.let { head ->
                        head.media?.toImageMedia(head.crop)
                    },
                    publicationDate = articleDetail.publishedAt,
                    audioDuration = TimeUnit.SECONDS.toMillis(it.duration.toLong()),
                    audioUrl = it.audioUrl,
                    kicker = articleDetail.mainCategory?.name,
                    section = articleDetail.author,
                    isLocked = articleDetail.isPremium ?: false
                )
            }!!
        }.recoverCatching { throw mapException(it) }
}
