/*
 * Looks up an AdViewFactory from the wrapped component's Koin scope on each invoke.
 */
package app.teaser

import android.content.ComponentCallbacks
import app.ads.AdViewFactory
import org.koin.android.ext.android.get

internal class AdManagerResolver(private val component: ComponentCallbacks) : () -> AdViewFactory {
    override fun invoke() = component.get<AdViewFactory>()
}
