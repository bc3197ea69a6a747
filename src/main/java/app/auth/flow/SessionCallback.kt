package app.auth.flow

import dg.b_2
import kf.a_2
import nf.c0_2
import qe.t_2
import wf.o_2

/**
 * Callback that sets the flag held by [state] when the visited class id equals [c0_2.b].
 */
internal class SessionCallback(
    /** Holder whose flag is set when the matching class id is visited. */
    private val state: t_2
) : o_2.c_2 {
    override fun a() {}

    override fun b(
        classId: b_2,
        requestInfo: a_2
    ): o_2.a_2? {
        // Only an exact match on the class id sets the flag; it is never reset here, so later
        // visits cannot clear it.
        if (classId == c0_2.b) {
            state.a = true
        }
        // Always returns null, whatever id is visited.
        return null
    }
}
