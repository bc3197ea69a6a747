/*
 * Supplies one page fragment per article target to a ViewPager2; the resolver creates each
 * fragment, and FragmentStateAdapter saves and restores it.
 */
package app.ui.bindings

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.contract.Resolver
import app.newspaper2.ArticleTarget
import app.reader3.ReaderArticleData

class ArticlePagerAdapter(
    fragment: ArticlePagerFragment,
    private val targetList: List<ArticleTarget>,
    private val articleFragmentProvider: Resolver
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = targetList.size
    override fun createFragment(position: Int): Fragment {
        val readerArticleData = ReaderArticleData(
            targetList[position].articleId
        )
        val providedFragment = articleFragmentProvider.resolve(readerArticleData)
        // Arguments the resolver already set are kept, and the target is added so the page can
        // read it under "article_key".
        providedFragment.arguments =
            (providedFragment.arguments ?: Bundle()).apply {
                putParcelable("article_key", targetList[position])
            }
        return providedFragment
    }
}
