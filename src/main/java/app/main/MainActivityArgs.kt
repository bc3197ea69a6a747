/*
 * Navigation arguments for the main activity, holding one flag that defaults to false.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainActivityArgs(val isFirstTimeVisit: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            // A bundle without the key yields false, so an empty bundle gives
            // MainActivityArgs(false).
            val value = if (bundle.containsKey("isFirstTimeVisit")) {
                bundle.getBoolean("isFirstTimeVisit")
            } else {
                false
            }
            return MainActivityArgs(value)
        }
    }
}
