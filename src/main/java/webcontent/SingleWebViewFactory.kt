package webcontent

import app.registry.SessionProvider

/**
 * The reader's interstitial (ad) pages take their web views from the session registry
 * (app.registry.SessionRegistry, one per page).
 */
typealias SingleWebViewFactory = SessionProvider
