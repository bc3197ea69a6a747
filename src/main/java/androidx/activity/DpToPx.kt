package androidx.activity

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * This many dp in pixels, by the system display metrics.
 */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
