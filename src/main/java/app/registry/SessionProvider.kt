package app.registry

import app.newspaper2.WebData

/**
 * Supplies the Session to use for a given WebData.
 */
interface SessionProvider {
    fun getSession(data: WebData): Session
}
