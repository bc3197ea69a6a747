package tags

import app.mapper.toArticle
import nl.rd.api.dto.DtoTag
import nl.rd.model.Tag

/**
 * A tag's picture is its image's media URL; its spotlight articles and related tags are mapped in
 * the order the API gives them.
 */
object TagMapper {
    fun toTag(dto: DtoTag): Tag =
        Tag(
            id = dto.id,
            title = dto.title,
            leadText = dto.leadText,
            imageUrl = dto.image?.media?.url,
            spotlightArticles = dto.articles?.map { it.article.toArticle() },
            relatedTags = dto.relatedTags?.map { toTag(it) },
        )
}
