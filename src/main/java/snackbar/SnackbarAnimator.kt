package snackbar

import com.google.android.material.snackbar.ContentViewCallback

/**
 * The content animation of a custom snackbar layout: the bar calls animateContentIn/Out, which
 * fade the layout's views in after the delay, or out.
 */
interface SnackbarAnimator : ContentViewCallback {
    fun fadeIn(startDelay: Int, duration: Int)

    fun fadeOut(duration: Int)

    /**
     * The bar's delay becomes the fade-in start delay.
     */
    override fun animateContentIn(delay: Int, duration: Int) = fadeIn(delay, duration)

    /**
     * The delay is dropped, so the content starts fading out at once.
     */
    override fun animateContentOut(delay: Int, duration: Int) = fadeOut(duration)
}
