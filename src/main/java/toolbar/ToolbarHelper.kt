/*
 * attach builds a fresh Insetter on each call from the two ToolbarSettings, the consume value, the
 * views to sync and the optional listener, then applies it to the given view.
 */
package toolbar

import android.view.View
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener

/**
 * Applies window insets to a view as padding and margins (insetter's Insetter, built from its
 * per-side settings).
 */
class ToolbarHelper(
    private val paddingTypes: ToolbarSettings,
    private val marginTypes: ToolbarSettings,
    private val onApplyInsetsListener: OnApplyInsetsListener?,
    private val consume: Int,
    private val syncViews: List<View>,
) {

    fun attach(view: View) {
        // The settings are read when attach runs, so later changes to them need another attach. A
        // side left at 0 gets no inset of that kind.
        Insetter.builder()
            .paddingLeft(paddingTypes.left)
            .paddingTop(paddingTypes.top)
            .paddingRight(paddingTypes.right)
            .paddingBottom(paddingTypes.bottom)
            .marginLeft(marginTypes.left)
            .marginTop(marginTypes.top)
            .marginRight(marginTypes.right)
            .marginBottom(marginTypes.bottom)
            .consume(consume)
            .syncTranslationTo(*syncViews.toTypedArray())
            .apply { onApplyInsetsListener?.let { setOnApplyInsetsListener(it) } }
            .applyToView(view)
    }
}
