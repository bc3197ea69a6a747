package player

import android.graphics.drawable.Drawable
import t3.a_2

class ArtworkTargetListener(
    private val readyCallback: ArtworkLoadCallback,
    private val startCallback: ArtworkLoadCallback,
    private val failCallback: ArtworkLoadCallback
) : a_2 {
    /**
     * Each of the three listener events is routed to its own callback.
     */
    override fun c(drawable: Drawable?) {
        failCallback(drawable)
    }

    override fun h(drawable: Drawable?) {
        startCallback(drawable)
    }

    override fun j(result: Drawable?) {
        readyCallback(result)
    }
}
