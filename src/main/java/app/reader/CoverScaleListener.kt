/*
 * Turns pinch gestures into the progress of the cover's scale animation, from 0 at full size to 1
 * at endScale. viewDidHandle tells the view whether this listener consumed each scale step. When
 * the gesture ends partway, the cover snaps to whichever end is nearer.
 */
package app.reader

import android.view.ScaleGestureDetector
import nl.selsaren.newspaperreader.ui.reader.ScalingCoverView

internal class CoverScaleListener(private val view: ScalingCoverView) :
    ScaleGestureDetector.OnScaleGestureListener {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // At full progress the pinch is left unhandled here.
        if (view.progress == 1f) {
            view.viewDidHandle = false
            return true
        }

        // if the pageView is being zoomed, this gesture is for the pageView instead
        val pageView = view.pageViewOf()
        if (pageView != null && pageView.scale > pageView.minScale) {
            view.viewDidHandle = false
            return true
        }

        // If the previous step was not handled, the cover position is refreshed before scaling
        // resumes.
        if (!view.previousDidHandle) {
            view.needsUpdate = true
        }

        if (view.needsUpdate) {
            view.updateCoverPosition(null)
            view.needsUpdate = false
        }

        view.startScale *= detector.scaleFactor
        view.startScale = view.startScale.coerceIn(view.endScale, 1f)
        // For example, with endScale 0.5 and startScale 0.75, progress is 0.25 / 0.5 = 0.5.
        val progress =
            (1f - view.startScale) / (1f - view.endScale)
        val currentProgress = view.progress
        view.progress = progress
        val didUpdate =
            currentProgress != progress || progress > 0f && progress < 1f
        if (didUpdate) {
            view.updateCoverFrame(progress)
        }

        view.viewDidHandle = didUpdate
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        view.needsUpdate = true
        view.viewDidHandle = false
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        val progress = view.progress
        // Progress of exactly 0 or 1 triggers nothing; 0.5 and above counts as showing the
        // overview.
        if (progress > 0f && progress < 1f) {
            if (progress >= 0.5f) {
                view.showOverview()
            } else {
                view.hideOverview()
            }
        }
    }
}
