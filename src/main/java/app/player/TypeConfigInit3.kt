/*
 * Function object that only hands the given config to ud.b_2.a.
 */
package app.player

import kotlin.jvm.internal.Lambda

object TypeConfigInit3 : Lambda<Unit>(1), Function1<ud.b_2, Unit> {
    override fun invoke(config: ud.b_2) {

        ud.b_2.a(config)
    }
}
