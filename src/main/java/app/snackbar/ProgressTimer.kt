/*
 * Fills a progress bar as the 2000 ms countdown runs and dismisses the undo snackbar when the
 * countdown ends.
 */
package app.snackbar

import kotlin.math.roundToInt
import android.widget.ProgressBar

class ProgressTimer(private val progressBar: ProgressBar, countDownInterval: Long, private val snackbar: UndoSnackbar) : AttachAwareTimer(progressBar, countDownInterval)  {

    /**
     * Must equal the 2000 ms passed to CountDownTimer in AttachAwareTimer, or the bar will not be
     * full when the countdown ends.
     */
    private val durationMs = 2000L

    override fun onTick(millisUntilFinished: Long) {
        val elapsed = durationMs - millisUntilFinished
        // The elapsed share of the duration is scaled to the bar's max: with max 100 and 500 ms
        // left, elapsed is 1500, giving 75.
        val progress = (elapsed.toFloat() / durationMs) * progressBar.max
        progressBar.progress = progress.roundToInt()
    }

    override fun onFinish() {
        snackbar.dismiss()
    }
}
