package app.article.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import nl.rd.ui.article.AdvertisementTrackParam

/**
 * Navigation arguments of the article detail screen.
 */
data class ArticleDetailFragmentArgs(
    /** @return the value of the `articleId` argument.  */
    val articleId: Int,

    /** @return the value of the `trackParams` argument.  */
    val trackParams: Array<AdvertisementTrackParam>?,
) : NavArgs {

    companion object {
        /**
         * Converts a bundle to the arguments.
         *
         * @param bundle
         * The bundle from which to extract the arguments.
         *
         * @return The extracted arguments.
         *
         * @throws IllegalArgumentException
         * If the `articleId` argument is missing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleDetailFragmentArgs {
            // The class loader must be set before reading parcelables, or AdvertisementTrackParam
            // cannot be unparcelled.
            bundle.classLoader = ArticleDetailFragmentArgs::class.java.classLoader
            val articleId: Int
            // articleId has no default, so a bundle without it is rejected.
            if (bundle.containsKey("articleId")) {
                articleId = bundle.getInt("articleId")
            } else {
                throw IllegalArgumentException("Required argument \"articleId\" is missing and does not have an android:defaultValue")
            }
            var trackParams: Array<AdvertisementTrackParam>?
            if (bundle.containsKey("trackParams")) {
                // The array is copied element by element because getParcelableArray returns
                // Parcelable[], which cannot be cast to the typed array; a non-matching element
                // throws ClassCastException.
                trackParams = bundle.getParcelableArray("trackParams")?.let {
                    it.map { it as AdvertisementTrackParam }.toTypedArray()
                }
            } else {
                // A missing key and a stored null both give null.
                trackParams = null
            }
            return ArticleDetailFragmentArgs(articleId, trackParams)
        }
    }

}
