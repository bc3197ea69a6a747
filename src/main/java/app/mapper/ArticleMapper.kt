package app.mapper

import app.analytics3.ArticleLabel
import nl.rd.api.dto.DtoArticle
import nl.rd.model.Article
import nl.rd.model.MediaIcon

/**
 * The alternative category, when set, is shown instead of the main one; an article with a
 * Simplecast id is a podcast; its tag titles are the tags the paywall is asked for.
 */
fun DtoArticle.toArticle(): Article =
    Article(
        id = id,
        title = title,
        category = alternativeCategory ?: mainCategory?.name,
        description = previewLead ?: leadText.orEmpty(),
        thumbnailMedia = headImages?.firstOrNull()?.let { head -> head.media?.toImageMedia(head.crop) },
        type = ArticleLabel.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: ArticleLabel.OTHER,
        publicationDate = publishedAt,
        isPodcast = simplecastId != null,
        pianoTags = tags.orEmpty().map { it.title },
        author = author,
        isPremium = isPremium ?: false,
        mediaIcon = MediaIcon.entries.firstOrNull { it.name.equals(mediaIconCategory, ignoreCase = true) },
        photoCount = headImages?.size ?: 0,
    )

/**
 * This is the function form of toArticle, for callers that can't use the extension. The mapping
 * never fails on a missing field: an unmatched type becomes OTHER, an unmatched media icon becomes
 * null, and no head images mean no thumbnail and photoCount 0.
 */
object ArticleMapper {
    fun toArticle(dto: DtoArticle): Article = dto.toArticle()
}
