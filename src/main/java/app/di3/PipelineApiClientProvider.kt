package app.di3

import nl.rd.api.Hosts

import al.v_2

/**
 * Doel: Verstrekt [im.d0_2] voor de Pipeline service.
 * Input: Koin scope en parameters.
 * Output: [im.d0_2] instantie.
 */
object PipelineApiClientProvider : Function2<gm.b_2, dm.a_2, Any> {
    /**
     * The builder order is converter, base URL, client; build with d() runs last so all three are
     * applied.
     */
    override fun invoke(scope: gm.b_2, params: dm.a_2): Any {
        val builder = im.d0_2.b_2()
        // The converter is based on the shared rd.g0_2 instance, so this client and SessionStore
        // use the same one.
        builder.a(jm.a_2.c((scope.a(null, rd.g0_2::class, null) as rd.g0_2)))
        builder.c(Hosts.url("https://backend.example"))
        builder.e((scope.a(null, v_2::class, null) as v_2))
        return builder.d()
    }
}
