/*
 * Navigation arguments for the player activity, carrying one required integer podcast id read from
 * a bundle.
 */
package app.player

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlayerActivityArgs(val podcastId: Int) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerActivityArgs {
            bundle.classLoader = PlayerActivityArgs::class.java.classLoader
            // Checked first because getInt returns 0 for a missing key, which would otherwise give
            // a podcast id of 0 with no error.
            if (!bundle.containsKey("podcastId")) {
                throw IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue")
            }
            val podcastId = bundle.getInt("podcastId")
            return PlayerActivityArgs(podcastId)
        }
    }

}
