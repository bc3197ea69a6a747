/*
 * Navigates from the teaser list to the article graph, passing the article id under "articleId".
 */
package app.feed

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.teaser.TeaserListFragment
import nl.rd.app.R

@JvmInline
value class OpenArticle(private val articleId: Int) : FragmentAction {
    override operator fun invoke(fragment: TeaserListFragment) {
        fragment.findNavController().navigate(
            R.id.article_graph,
            Bundle().apply {
                putInt("articleId", articleId)
                // trackParams is put as an explicit null, so the key exists in the bundle without
                // any tracking data.
                putParcelableArray("trackParams", null)
            }
        )
    }
}
