/*
 * Reads the font scale dialog's one navigation argument, the anchor view id, out of a Bundle.
 */
package ui.fontscale

import android.os.Bundle
import androidx.navigation.NavArgs

data class FontScaleSelectionDialogArgs(
    val anchorViewId: Int,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FontScaleSelectionDialogArgs {
            bundle.classLoader = FontScaleSelectionDialogArgs::class.java.classLoader
            val __anchorViewId: Int
            // getInt would give 0 for a missing key, so presence is checked first and a missing id
            // fails with an exception instead of silently becoming 0.
            if (bundle.containsKey("anchorViewId")) {
                __anchorViewId = bundle.getInt("anchorViewId")
            } else {
                throw IllegalArgumentException("Required argument \"anchorViewId\" is missing and does not have an android:defaultValue")
            }
            return FontScaleSelectionDialogArgs(__anchorViewId)
        }
    }
}
