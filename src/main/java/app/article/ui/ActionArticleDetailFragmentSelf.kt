/*
 * Navigation action that reopens the article detail screen for another article id, with optional
 * tracking parameters. Each read of the arguments builds a new bundle.
 */
package app.article.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import nl.rd.app.R
import nl.rd.ui.article.AdvertisementTrackParam

data class ActionArticleDetailFragmentSelf(val articleId: Int, val trackParams: Array<AdvertisementTrackParam>?) : NavDirections {

    override val actionId: Int
        get() {
            return R.id.action_articleDetailFragment_self
        }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt("articleId", articleId)
            // These keys are the ones ArticleDetailFragmentArgs.fromBundle reads back, and a null
            // array is stored as null.
            bundle.putParcelableArray("trackParams", trackParams as Array<out Parcelable>?)

            return bundle
        }
}
