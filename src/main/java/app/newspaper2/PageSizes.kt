/*
 * Holds fixed page dimensions; a spread is two portrait pages wide, so 2134 by 1537.
 */
package app.newspaper2

import android.graphics.Point

object PageSizes {
    val portraitSize = Point(1067, 1537)
    val spreadSize = Point(portraitSize.x * 2, portraitSize.y)
}
