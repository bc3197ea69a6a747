package article.data

import app.analytics3.Article2
import nl.rd.model.Tag

interface TagApi {
    suspend fun getTags(): Result<List<Tag>>
    /**
     * The podcast episode with the given article id, with its audio.
     */
    suspend fun getTagDetails(tagId: Int): Result<Article2>
}
