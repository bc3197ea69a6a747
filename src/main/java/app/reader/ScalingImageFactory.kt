/*
 * Creates image views for the scaling cover that stretch the image to fill their bounds and scale
 * around the top-left corner.
 */
package app.reader

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import nl.selsaren.newspaperreader.ui.reader.ScalingCoverView

internal class ScalingImageFactory(private val view: ScalingCoverView) : () -> AppCompatImageView {
    override fun invoke(): AppCompatImageView {
        return AppCompatImageView(view.context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            pivotX = 0f
            pivotY = 0f
        }
    }
}
