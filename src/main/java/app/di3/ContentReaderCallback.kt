package app.di3

import androidx.fragment.app.Fragment
import app.contract.Resolver
import app.reader3.ReaderArticleData

/**
 * The article pages of the e-paper's article pager. The reader's article page (the fragment on
 * ArticleViewModel) is not in the tree, so each page is an empty fragment that carries the
 * pager's "article_key" argument.
 */
class ContentReaderCallback : Resolver {
    override fun resolve(data: ReaderArticleData): Fragment = Fragment()
}
