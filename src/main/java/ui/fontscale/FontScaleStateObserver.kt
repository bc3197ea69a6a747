/*
 * Shows a font scale in the dialog's three buttons: each one is checked only when the scale equals
 * its own value, so at most one is checked.
 */
package ui.fontscale

import app.analytics3.FontScale
import nl.rd.ui.fontscale.FontScaleSelectionDialog

class FontScaleStateObserver(
    val dialog: FontScaleSelectionDialog,
) : Function1<FontScale, Unit> {

    override fun invoke(fontScale: FontScale) {
        val fontScaleBinding = dialog.binding.fontScaleButtons
        fontScaleBinding.normalButton
            .isChecked = fontScale == FontScale.Normal
        fontScaleBinding.label
            .isChecked = fontScale == FontScale.Larger
        fontScaleBinding.largeButton
            .isChecked = fontScale == FontScale.Largest

    }
}
