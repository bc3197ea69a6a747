package norberex.detail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The serial story page to open: the norberex graph's "url" argument. */
data class NorberexDetailState(val url: String) : NavArgs {
    companion object {
        /**
         * Throws NullPointerException when the bundle has no "url" string.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NorberexDetailState = NorberexDetailState(bundle.getString("url")!!)
    }
}
