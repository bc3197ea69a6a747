package app.registry

import android.content.Context
import app.newspaper2.WebData
import webcontent.SingleContentWebView as Session

class SessionRegistry(context: Context) : SessionProvider {
    val appContext: Context = context.applicationContext
    val sessions = LinkedHashMap<Int, Session>()

    // Created up front and handed to the first id that asks for a session
    var fallbackSession: Session? = Session(context)

    /**
     * Each id keeps one Session. The first new id takes the prebuilt fallback, and later new ids
     * get a fresh Session.
     */
    override fun getSession(data: WebData): Session {
        return sessions.getOrPut(data.id) {
            val next = fallbackSession
            if (next != null) {
                fallbackSession = null
                next
            } else {
                Session(appContext)
            }
        }
    }
}
