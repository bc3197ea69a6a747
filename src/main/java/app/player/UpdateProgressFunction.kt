/*
 * Bound update that pushes one progress percentage to the seek slider as a float and to the
 * optional linear indicator in the constraints layout.
 */
package app.player

import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.jvm.internal.FunctionReferenceImpl
import nl.rd.ui.player.PlayerFragment

class UpdateProgressFunction(receiver: Any?) : FunctionReferenceImpl(1, receiver, PlayerFragment::class.java, "updateProgressPercentage", "updateProgressPercentage(I)V", 0), Function1<Int, Unit> {
    override fun invoke(percentage: Int) {
        val binding = (this.receiver as PlayerFragment).binding
        binding.seekBar.setValue(percentage.toFloat())
        (binding.constraints?.icon as LinearProgressIndicator?)?.setProgress(percentage)
    }
}
