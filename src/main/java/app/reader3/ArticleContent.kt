/*
 * Describes what an article shows: an HTML file URI with its images, an empty HTML placeholder, or
 * one image; only HtmlFile carries images.
 */
package app.reader3

import android.net.Uri

sealed class ArticleContent(open val articleImages: List<ArticleDetailImage>) {

    data class HtmlFile(
        val articleFileUri: Uri,
        override val articleImages: List<ArticleDetailImage>
    ) : ArticleContent(articleImages)

    // Holds no content of its own: base URL and content are always null.
    class HtmlContent : ArticleContent(emptyList()) {
        /**
         * All HtmlContent instances are equal to one another, and hashCode is taken from the class
         * so it stays consistent with that.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is HtmlContent
        }

        override fun hashCode(): Int = HtmlContent::class.hashCode()

        override fun toString(): String = "HtmlContent(baseUrl=null, content=null)"
    }

    data class Image(val uri: Uri) : ArticleContent(emptyList())
}
