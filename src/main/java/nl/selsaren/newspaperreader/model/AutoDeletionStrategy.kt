/*
 * Auto-deletion options with their day counts; only Never (0 days) is not a deletion candidate,
 * and Fortnightly is the default.
 */
package nl.selsaren.newspaperreader.model

import androidx.annotation.Keep

@Keep
enum class AutoDeletionStrategy(
    val days: Int
) {
    Never(0),
    Weekly(7),
    Fortnightly(14),
    Monthly(30);

    val isCandidateForAutoDeletion: Boolean
        get() = days > 0

    companion object {
        val default = Fortnightly
    }
}
