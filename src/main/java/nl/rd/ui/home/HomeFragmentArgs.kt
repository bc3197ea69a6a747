/*
 * Rebuilds the home fragment's arguments from a Bundle; "section" is optional and becomes null
 * when the key is absent.
 */
package nl.rd.ui.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class HomeFragmentArgs(
    val section: String? = null

) : NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its entries.
            bundle.classLoader = HomeFragmentArgs::class.java.classLoader
            val __section : String?
            if (bundle.containsKey("section")) {
                __section = bundle.getString("section")
            } else {
                __section = null
            }
            return HomeFragmentArgs(__section)
        }
    }
}
