package app.contract

import androidx.fragment.app.Fragment
import app.reader3.ReaderArticleData

/**
 * Gives the fragment that shows one article of the e-paper's article pager.
 */
interface Resolver {
    /**
     * Called for each article page. Return a new fragment each time, as a fragment can't be shown
     * twice.
     */
    fun resolve(data: ReaderArticleData): Fragment
}
