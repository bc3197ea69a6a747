/*
 * Pairs each paywall user action with the analytics value and variant text it reports.
 */
package nl.rd.model

import androidx.annotation.Keep

@Keep
enum class PaywallUserAction(val analyticValue: String, val variant: String) {
    AUTHENTICATE("authenticate", "variant 0"),
    BACK("back", "variant 0"),
    REGISTER("register", "Lees gratis verder"),
}
