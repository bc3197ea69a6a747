package androidx.core.graphics

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region

/**
 * Stands in for the Path-to-Region extension that ArticleAccessibilityHelper imports from
 * core-ktx's package (core-ktx 1.12 has toRegion only for Rect and RectF): the region the closed
 * path covers.
 */
fun Path.toRegion(): Region {
    val bounds = RectF()
    computeBounds(bounds, true)
    val clip = Rect()
    bounds.roundOut(clip)
    return Region().apply { setPath(this@toRegion, Region(clip)) }
}
