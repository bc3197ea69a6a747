package app.repository

import app.error.mapException
import app.extension.suspendRunCatching
import app.mapper.toImageMedia
import app.model.PodcastArticle
import article.data.TagApi
import java.util.concurrent.TimeUnit
import nl.rd.api.ArticleApi
import nl.rd.model.Tag

/**
 * Podcast data repository
 */
class PodcastRepositoryImpl(private val articleApi: ArticleApi) : TagApi {
    /**
     * Failures from the API or mapping are wrapped with this message, then passed through
     * mapException so callers see one error type.
     */
    override suspend fun getPodcastTags(): Result<List<Tag>> =
        suspendRunCatching("An error occurred while retrieving podcast tags") {
            // Requests 20 tag pages; each page contributes exactly one tag, so the list holds at
            // most that many.
            articleApi.getTagPages(20)
                .tagPages.map { it.tag.toTag() }
        }.recoverCatching { throw mapException(it) }

    override suspend fun getPodcastArticleDetail(id: Int): Result<PodcastArticle> =
        suspendRunCatching("An error occurred while retrieving podcast article detail with id: $id") {
            val articleDetail = articleApi.getPodcastArticleDetail(id)
            // An article without podcast data makes let return null, and the !! turns that into an
            // exception, so the result fails instead of holding null.
            articleDetail.podcast?.let {
                PodcastArticle(
                    id = articleDetail.id,
                    title = it.title,
                    leadText = articleDetail.leadText.orEmpty(),
                    // Embedded players are cut off from the body
                    mainBody = articleDetail.mainBody?.substringBefore("<iframe"),
                    headImage = articleDetail.headImages?.firstOrNull()?.let { head ->
                        head.media?.toImageMedia(head.crop)
                    },
                    publishedAt = articleDetail.publishedAt,
                    podcastDuration = TimeUnit.SECONDS.toMillis(it.duration),
                    audioUrl = it.audioUrl,
                    prettyMainCategory = articleDetail.mainCategory?.name,
                    authorName = articleDetail.author,
                    isPremium = articleDetail.isPremium ?: false
                )
            }!!
        }.recoverCatching { throw mapException(it) }
}
