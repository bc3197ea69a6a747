/*
 * Navigation action from the article detail screen into the auth graph, carrying an optional
 * information text and a first-visit flag. It overrides hashCode and toString to use both
 * properties.
 */
package app.article.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionArticleDetailFragmentToAuthGraph(val informationText: String?, val isFirstTimeVisit: Boolean) : NavDirections {

    /**
     * The no-argument form means there is no text and it is not a first-time visit.
     */
    constructor() : this(informationText = null, isFirstTimeVisit = false)

    override val actionId: Int = R.id.action_articleDetailFragment_to_auth_graph

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putBoolean("isFirstTimeVisit", isFirstTimeVisit)
            bundle.putString("informationText", informationText)

            return bundle
        }

    // isFirstTimeVisit comes first, as in the arguments bundle
    override fun hashCode(): Int {
        val result = if (isFirstTimeVisit) 1 else 0
        // For example, true with a null text gives 1 * 31 + 0 = 31.
        return result * 31 + (informationText?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ActionArticleDetailFragmentToAuthGraph(isFirstTimeVisit=$isFirstTimeVisit, informationText=$informationText)"
}
