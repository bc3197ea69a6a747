/*
 * Contract for handing out a SingleContentWebView session for given WebData.
 */
package app.registry

import app.newspaper2.WebData
import webcontent.SingleContentWebView as Session

interface SessionProvider {
    fun getSession(data: WebData): Session
}
