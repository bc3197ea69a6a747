/*
 * Paywall events: idle, or a request carrying either a URL or an issue id.
 */
package paywall

sealed class PaywallEvent {
    object Idle : PaywallEvent()
    data class OpenNorberex(val url: String) : PaywallEvent()
    data class OpenIssue(val issueId: String) : PaywallEvent()
}
