/*
 * One-shot layout listener that moves the binding's optional image guideline so it begins at the
 * laid-out view's x position, truncated to whole pixels.
 */
package app.player

import android.view.View
import androidx.constraintlayout.widget.Guideline
import ui.binding.PlayerBinding

class GuidelineLayoutListener(private val viewModel: PlayerBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        val c = viewModel.constraints
        if (c != null) {
            (c.image as Guideline?)?.setGuidelineBegin(v.x.toInt())
        }
    }
}
