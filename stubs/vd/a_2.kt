// Stand-in for the Piano SDK's entry object (obfuscated as vd.a_2), which no registry serves.
// App.initPianoConsent starts it with the sandbox or the production endpoint; it keeps the choice
// on this machine and contacts nothing.
package vd

import android.content.Context

object a_2 {
    var endpoint: b_2? = null

    fun init(context: Context, endpoint: b_2) {
        this.endpoint = endpoint
    }

    class b_2(val name: String) {
        companion object {
            val c = b_2("sandbox")
            val d = b_2("production")
        }
    }
}
