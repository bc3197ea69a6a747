/*
 * Describes the navigation action from article detail to the news graph, passing an optional
 * section name as an argument.
 */
package app.article.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionArticleDetailFragmentToNewsGraph(val section: String? = null) :
    NavDirections {
    override val actionId = R.id.action_articleDetailFragment_to_news_graph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null section is stored as null under the key rather than left out.
            result.putString("section", this.section)
            return result
        }
}
