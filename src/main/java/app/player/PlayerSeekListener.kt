/*
 * Slider touch listener that seeks only when a drag ends and truncates the value, so 42.7 seeks to
 * 42.
 */
package app.player

import com.google.android.material.slider.Slider
import nl.rd.ui.player.PlayerFragment

class PlayerSeekListener(private val fragment: PlayerFragment) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
    }

    override fun onStopTrackingTouch(slider: Slider) {
        fragment.viewModel.seekToPercentage(slider.value.toInt(), true)
    }
}
