package autodelete

import nl.selsaren.newspaperreader.model.AutoDeletionStrategy

/**
 * Which auto-deletion option is selected; exactly one is true, the stored strategy's.
 */
data class AutoDeletionSelectorState(
    val never: Boolean,
    val weekly: Boolean,
    val fortnightly: Boolean,
    val monthly: Boolean,
) {
    /**
     * Each flag tests one strategy, so at most one of the four is true.
     */
    constructor(strategy: AutoDeletionStrategy) : this(
        never = strategy == AutoDeletionStrategy.Never,
        weekly = strategy == AutoDeletionStrategy.Weekly,
        fortnightly = strategy == AutoDeletionStrategy.Fortnightly,
        monthly = strategy == AutoDeletionStrategy.Monthly,
    )
}
