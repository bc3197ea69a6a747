/*
 * Sets the fragment's toggle switch to the given checked value on each invocation.
 */
package settings

import nl.rd.ui.settings.SettingsMainFragment

class SwitchStateBinder(private val fragment: SettingsMainFragment) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean)
    {
        fragment.binding.toggle.isChecked = checked
    }
}
