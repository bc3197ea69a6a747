/*
 * Classifies a URL into a destination by matching it against fixed patterns, with the section
 * names taken from NewsSections. Anything unmatched, or an id too large for Int such as
 * artikel/99999999999, falls back to Unknown.
 */
package deeplink

import android.net.Uri

sealed interface Destination {

    data class Article(val articleId: Int) : Destination
    data class Podcast(val articleId: Int) : Destination
    data class Tag(val tagId: Int) : Destination

    data class Section(val name: String) : Destination

    data class Unknown(val url: String) : Destination

    companion object {

        val articlePattern = Regex("(artikel|a)/\\d+")
        val tagPattern = Regex("(tag)/\\d+")
        val slugPattern = Regex("rd.nl/([^/]+)(/\\d*)*\$")
        /**
         * Group 1 is one of the known section names, followed by zero or more numeric segments.
         */
        val sectionPattern = Regex("rd.nl/(${NewsSections.sectionNames.joinToString("|")})(/\\d+)*\$")

        /**
         * Tries the article, tag, section and slug patterns in that order; anything else is [Unknown].
         */
        fun parse(url: String): Destination {
            articlePattern.find(url)?.let { matchResult ->
                val articleId = Uri.parse(matchResult.value).lastPathSegment?.toIntOrNull()
                    ?: return Unknown(url)
                return if (Uri.parse(url).getBooleanQueryParameter("podcast", false)) {
                    Podcast(articleId)
                } else {
                    Article(articleId)
                }
            }
            tagPattern.find(url)?.let { matchResult ->
                val tagId = Uri.parse(matchResult.value).lastPathSegment?.toIntOrNull()
                    ?: return Unknown(url)
                return Tag(tagId)
            }
            sectionPattern.find(url)?.groupValues?.getOrNull(1)?.let { sectionName ->
                return Section(sectionName)
            }
            // This runs only after the known-section check, so any other first path segment, such
            // as rd.nl/foo/12, still becomes Section(foo).
            slugPattern.find(url)?.groupValues?.getOrNull(1)?.let { slug ->
                return Section(slug)
            }

            return Unknown(url)
        }
    }
}
