package app.analytics3

import nl.rd.model.PaywallActionButton

/**
 * A paywall as the screens show it: its texts and the buttons it offers, in order.
 */
data class PaywallContent(
    val title: String,
    val body: String,
    val subtext: String?,
    val actions: List<PaywallActionButton>,
)
