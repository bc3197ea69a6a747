/*
 * Destinations the article page can open, each carrying only the id, section name or full URI
 * needed.
 */
package nl.rd.ui.article

import android.net.Uri

sealed class ArticleRoute {
    data class Article(val articleId: Int) : ArticleRoute()
    data class Podcast(val articleId: Int) : ArticleRoute()
    data class Tag(val tagId: Int) : ArticleRoute()
    data class Section(val sectionName: String) : ArticleRoute()
    data class External(val uri: Uri) : ArticleRoute()
}
