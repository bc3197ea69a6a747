/*
 * Holds a slot's ids array with mutable load count and priority, both starting at zero.
 */
package app.ads

class AdSlotState(adSlot: AdSlot) {
    val ids = adSlot.ids

    var loadCount = 0

    var priority = 0
}
