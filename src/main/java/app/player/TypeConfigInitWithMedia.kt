/*
 * Calls config.b.a.b with config.a and a six-flag value, then assigns config.b again.
 */
package app.player

import kotlin.jvm.internal.Lambda

object TypeConfigInitWithMedia : Lambda<Unit>(1), Function1<ud.b_2, Unit> {
    override fun invoke(config: ud.b_2) {

        val sides = config.b
        val mask = al.b_2.B0(false, false, false, false, true, true)
        sides.a.b(config.a, mask)
        config.b = sides
    }
}
