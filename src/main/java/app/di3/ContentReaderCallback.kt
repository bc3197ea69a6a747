package app.di3

import androidx.fragment.app.Fragment
import app.contract.Resolver
import app.reader3.ReaderArticleData
import app.ui.bindings.ArticleImageFragment

/**
 * The article pages of the e-paper's article pager: each page is the reader's article page, which
 * reads the pager's "article_key" argument.
 */
class ContentReaderCallback : Resolver {
    /**
     * The data is ignored. Each call gives a fresh fragment, which finds its article through the
     * pager's argument.
     */
    override fun resolve(data: ReaderArticleData): Fragment = ArticleImageFragment()
}
