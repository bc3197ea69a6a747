/*
 * Animator evaluator that moves each edge of a rectangle in a straight line from its start value
 * to its end value.
 */
package app.reader2

import android.animation.TypeEvaluator
import android.graphics.RectF

internal class RectFEvaluator(private val reuseRect: RectF?) : TypeEvaluator<RectF> {

    override fun evaluate(fraction: Float, startValue: RectF, endValue: RectF): RectF {
        val left = interpolate(startValue.left, endValue.left, fraction)
        val top = interpolate(startValue.top, endValue.top, fraction)
        val right = interpolate(startValue.right, endValue.right, fraction)
        val bottom = interpolate(startValue.bottom, endValue.bottom, fraction)
        // With a reuse rect, every frame returns the same mutated instance and nothing is
        // allocated, so callers must not keep a result across frames. Without one, each call
        // allocates a new rect.
        return if (reuseRect != null) {
            reuseRect.set(left, top, right, bottom)
            reuseRect
        } else {
            RectF(left, top, right, bottom)
        }
    }

    private fun interpolate(from: Float, to: Float, fraction: Float): Float {
        // For example, from 10 to 30 at fraction 0.25 gives 10 + 0.25 × 20 = 15. Fractions outside
        // 0..1 extrapolate past the ends.
        return from + fraction * (to - from)
    }
}
