/*
 * Routes Coil target events to three ArtworkLoadCallback instances, one each for start, success
 * and error, so each load stage reports a bitmap or null.
 */
package player

import android.graphics.drawable.Drawable
import coil.target.Target

class ArtworkTargetListener(
    private val readyCallback: ArtworkLoadCallback,
    private val startCallback: ArtworkLoadCallback,
    private val failCallback: ArtworkLoadCallback
) : Target {
    override fun onError(drawable: Drawable?) {
        failCallback(drawable)
    }

    override fun onStart(drawable: Drawable?) {
        startCallback(drawable)
    }

    override fun onSuccess(result: Drawable) {
        readyCallback(result)
    }
}
