package app.teaser

import app.ads.AdViewFactory
import nl.rd.ui.ads.AdView
import nl.rd.ui.teaser.model.Teaser

/**
 * Builds an ad view for an advertisement teaser through the injected factory.
 */
internal class AdViewProvider(private val adFactory: AdViewFactory) : (Teaser.Advertisement) -> AdView {
    override fun invoke(p1: Teaser.Advertisement) = adFactory.getAdView(p1)
}
