/*
 * Fades the reader decoration's shadow drawable as the list scrolls, turning the stored scroll
 * offset into an alpha value through the decoration's interpolator.
 */
package app.reader

import androidx.recyclerview.widget.RecyclerView
import nl.selsaren.newspaperreader.ui.reader.ReaderRecyclerView

class ReaderScrollListener(private val readerView: ReaderRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val decoration = readerView.decorator
        // Track the scroll offset and derive the shadow alpha from it
        decoration.shadowRenderer.offset = dy
        // The offset is read back from the renderer rather than taken from dy, so the value the
        // renderer stores is the one used.
        val offset = decoration.shadowRenderer.offset
        val threshold = decoration.getShadowDrawable().intrinsicHeight * 4
        // The threshold is four drawable heights. With a 10 px drawable the threshold is 40, and
        // an offset of 10 gives (40-10)/40 = 0.75. Offsets of 40 or more give 0, and offsets of 0
        // or less give 1.
        val overScrollState = (threshold - offset).coerceIn(0, threshold).toFloat() / threshold
        val frac = decoration.overscrollHelper.getInterpolation(overScrollState)
        // A higher interpolated fraction gives a more transparent shadow; a fraction of 0 gives
        // full alpha 255.
        decoration.getShadowDrawable().alpha = (255 * (1f - frac)).toInt()
    }
}
