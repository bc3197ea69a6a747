/*
 * Adapts SingleWebViewFactory to a function type, so each call returns the factory's getSession
 * result for the given WebData.
 */
package app.reader

import app.newspaper2.WebData
import webcontent.SingleContentWebView
import webcontent.SingleWebViewFactory

class SingleWebViewFactoryReference(private val factory: SingleWebViewFactory) : (WebData) -> SingleContentWebView {

    override fun invoke(webData: WebData): SingleContentWebView {
        return factory.getSession(webData)
    }
}
