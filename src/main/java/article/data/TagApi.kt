package article.data

import app.analytics3.Article2
import nl.rd.model.Tag

interface TagApi {
    suspend fun getTags(): Result<List<Tag>>
    /**
     * Tag details come back as Article2, not Tag.
     */
    suspend fun getTagDetails(tagId: Int): Result<Article2>
}
