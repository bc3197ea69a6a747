package app.di3

import app.session.SessionStore

/**
 * Doel: Verstrekt [SessionStore].
 * Input: Koin scope en parameters.
 * Output: [SessionStore] instantie.
 */
object SessionStoreProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * A new SessionStore is built on every call; the rd.g0_2 instance comes from the scope.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any =
        SessionStore((scope.a(null, rd.g0_2::class, null) as rd.g0_2))
}
