package app.di

import app.contract.StateSource
import app.reader3.ArticleContent

/**
 * Article detail provider whose state is always a failure.
 */
object ArticleDetailProvider : StateSource {
    /**
     * A new failure with an empty exception is built on every read.
     */
    override val state: Result<ArticleContent>
        get() = Result.failure(Exception())
}
