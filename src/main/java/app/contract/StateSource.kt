package app.contract

import app.reader3.ArticleContent

/**
 * Supplies an article's content in place of the one read from the edition's package; a failure
 * means the package's own files are read.
 */
interface StateSource {
    /**
     * A failed Result makes the reader read the package's own files.
     */
    val state: Result<ArticleContent>
}
