/*
 * Reports where the reader is in an issue edition; every variant carries the edition, page number
 * and optional section name, plus its own details, and can be passed to PositionListener.
 */
package app.reader3

import java.util.Date

/**
 * Properties are open so each data class redeclares them in its constructor, which makes them part
 * of its equals, hashCode and copy.
 */
sealed class ReaderPosition(
    open val issueEdition: String,
    open val currentPageNumber: Int,
    open val currentSectionName: String?
) {

    data class Page(
        override val issueEdition: String,
        override val currentPageNumber: Int,
        override val currentSectionName: String?,
        val publicationDate: Date
    ) : ReaderPosition(issueEdition, currentPageNumber, currentSectionName)

    data class Article(
        override val issueEdition: String,
        override val currentPageNumber: Int,
        override val currentSectionName: String?,
        val articleId: String,
        val readId: String
    ) : ReaderPosition(issueEdition, currentPageNumber, currentSectionName)

    /**
     * Adds a scroll percentage and a read time in seconds to the article and read ids.
     */
    data class ClosingArticle(
        override val issueEdition: String,
        override val currentPageNumber: Int,
        override val currentSectionName: String?,
        val articleId: String,
        val readId: String,
        val scrollPercentage: Int,
        val readTimeInSecond: Int
    ) : ReaderPosition(issueEdition, currentPageNumber, currentSectionName)

    data class ArticleSelected(
        override val issueEdition: String,
        override val currentPageNumber: Int,
        override val currentSectionName: String?,
        val articleId: String,
    ) : ReaderPosition(issueEdition, currentPageNumber, currentSectionName)
}
