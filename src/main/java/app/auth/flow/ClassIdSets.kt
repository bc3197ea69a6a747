/*
 * Holds a set of excluded ids and one root id, each built by b_2.l.
 */
package app.auth.flow

import dg.b_2
import nf.d0_2

internal object ClassIdSets {
    val excludedClassIds = listOf(
        d0_2.a, d0_2.h, d0_2.i, d0_2.c, d0_2.d, d0_2.f
    ).mapTo(mutableSetOf()) { b_2.l(it) }

    val rootClassId = b_2.l(d0_2.g)
}
