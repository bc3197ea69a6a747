/*
 * Holds paywall text and its list of action buttons, and subtext may be null.
 */
package app.analytics3

import nl.rd.model.PaywallActionButton

data class Paywall(
    val title: String,
    val body: String,
    val subtext: String?,
    val actions: List<PaywallActionButton>,
)
