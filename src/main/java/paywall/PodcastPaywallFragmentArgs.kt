/*
 * Navigation arguments for the podcast paywall, read from a Bundle that must hold an integer
 * podcastId.
 */
package paywall

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastPaywallFragmentArgs(
    val podcastId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastPaywallFragmentArgs {
            // Sets the class loader before any read so the bundle can unparcel its values.
            bundle.classLoader = PodcastPaywallFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException instead of falling back to a default.
            if (!bundle.containsKey("podcastId")) {
                throw IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue")
            } else {
                val podcastId: Int = bundle.getInt("podcastId")
                return PodcastPaywallFragmentArgs(podcastId)
            }
        }
    }
}
