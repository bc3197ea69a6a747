/*
 * Lists every analytics event as a sealed hierarchy, so a `when` over events must cover each case.
 * Each event carries the screen it came from, a numeric type and a fixed event name string. Screen
 * views use type 2 and all the others use type 1. Two events are singletons that always report a
 * fixed screen.
 */
package app.analytics3

import app.analytics3.ScreenName.PaywallPage
import app.analytics3.ScreenName.PodcastPage
import app.analytics3.ScreenName.PushNotificationPage

sealed class AnalyticsEvent(
    open val screenName: ScreenName,
    val typeId: Int,
    val eventName: String,
) {
    data class DetailView(override val screenName: ScreenName) : AnalyticsEvent(
        screenName = screenName,
        typeId = 1,
        eventName = "detailView"
    )

    /**
     * With no argument, the click is attributed to the paywall screen; callers from other screens
     * must pass their own name.
     */
    data class DetailClick(override val screenName: ScreenName = PaywallPage.instance) : AnalyticsEvent(
        screenName = screenName,
        typeId = 1,
        eventName = "detailClick"
    )

    data class CloseArticle(override val screenName: ScreenName) : AnalyticsEvent(
        screenName = screenName,
        typeId = 1,
        eventName = "readEnd"
    )

    /**
     * This is the only event with typeId 2, which sets page views apart from the interaction
     * events.
     */
    data class ScreenView(
        override val screenName: ScreenName,
    ) : AnalyticsEvent(
        screenName = screenName,
        typeId = 2,
        eventName = "pageview"
    )

    /**
     * A singleton has no constructor argument, so every push-open event reports the same push
     * notification screen.
     */
    object PushNotificationOpen : AnalyticsEvent(
        screenName = PushNotificationPage.instance,
        typeId = 1,
        eventName = "pushNotificationOpen"
    )

    object PodcastStateChange : AnalyticsEvent(
        screenName = PodcastPage.instance,
        typeId = 1,
        eventName = "podcastStateChange"
    )
}
