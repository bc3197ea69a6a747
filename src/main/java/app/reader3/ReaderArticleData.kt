/*
 * Identifies an article for the reader by its id alone.
 */
package app.reader3

data class ReaderArticleData(
    val articleId: String
)
