/*
 * Describes the navigation action from article detail to the tag screen, passing the required tag
 * id as an argument.
 */
package app.article.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionArticleDetailFragmentToTagFragment(val tagId: Int) : NavDirections {
    override val actionId = R.id.action_articleDetailFragment_to_tagFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key has to match the argument name the destination reads back.
            result.putInt("tagId", this.tagId)
            return result
        }
}
