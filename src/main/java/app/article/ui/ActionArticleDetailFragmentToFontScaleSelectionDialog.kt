/*
 * Describes the navigation action from article detail to the font scale dialog, passing the anchor
 * view id as an argument.
 */
package app.article.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionArticleDetailFragmentToFontScaleSelectionDialog(val anchorViewId: Int = R.id.change_font_scale) :
    NavDirections {
    override val actionId = R.id.action_articleDetailFragment_to_font_scale_selection_dialog

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The key has to match the argument name the destination reads back.
            result.putInt("anchorViewId", this.anchorViewId)
            return result
        }
}
