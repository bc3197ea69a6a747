/*
 * Checks the font-scale button that matches the given FontScale and unchecks the others. Normal
 * maps to normalButton, Larger to label and Largest to largeButton. For example, Larger leaves
 * only label checked.
 */
package settings

import app.analytics3.FontScale
import com.google.android.material.button.MaterialButton
import nl.rd.ui.settings.SettingsMainFragment

class TextSizeSelectionBinder(private val fragment: SettingsMainFragment) : (FontScale) -> Unit {

    override fun invoke(size: FontScale)
    {
        fragment.binding.fontScaleButtons.apply {

            (normalButton as MaterialButton).isChecked = size == FontScale.Normal
            (label as MaterialButton).isChecked = size == FontScale.Larger
            (largeButton as MaterialButton).isChecked = size == FontScale.Largest
        }
    }
}
