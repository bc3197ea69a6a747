/*
 * Toggles the settings debug row: true shows it, and false removes it from the layout with GONE.
 */
package settings

import android.view.View.GONE
import android.view.View.VISIBLE
import nl.rd.ui.settings.SettingsMainFragment

class DebugVisibilityBinder(private val fragment: SettingsMainFragment) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean)
    {
        fragment.binding.debug.visibility = if (visible) VISIBLE else GONE
    }
}
