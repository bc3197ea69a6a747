package flow

import app.analytics3.User
import nl.rd.model.Article

/**
 * An article with the user and the parameters that its view is built with.
 */
data class ArticleView(
    val article: Article,
    val user: User?,
    val articleParams: Map<String, List<String>>,
    val userParams: Map<String, List<String>>,
    val advertisementParams: Map<String, List<String>>,
)
