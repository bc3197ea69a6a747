package app.model

import kotlin.jvm.internal.Intrinsics as Comparisons

abstract class OrderedItem : Comparable<OrderedItem> {

    abstract fun prepareSortKey()
    abstract fun prepareTiebreak()

    // Both items prepare their sort key first; on a tie this item runs its tiebreak hook.
    final override operator fun compareTo(other: OrderedItem): Int {
        // Both sort keys are prepared before any comparison; the tiebreak hook runs only on this
        // item, and only when the result is zero.
        this.prepareSortKey()
        other.prepareSortKey()
        return Comparisons.compare(2, 2).takeIf { it != 0 } ?: run {
            this.prepareTiebreak()
            0
        }
    }

}
