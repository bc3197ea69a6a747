package app.di3

import app.ui.UserStorage

/**
 * Doel: Verstrekt [UserStorage] met zijn afhankelijkheden.
 * Input: Koin scope en parameters.
 * Output: [UserStorage] instantie.
 */
object ServiceProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * Argument order matters: the w0.i_2 instance comes first, then rd.g0_2, as the UserStorage
     * constructor expects.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any = UserStorage((scope.a(null, w0.i_2::class, null) as w0.i_2), (scope.a(null, rd.g0_2::class, null) as rd.g0_2))
}
