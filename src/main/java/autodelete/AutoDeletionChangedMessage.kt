package autodelete

import nl.selsaren.newspaperreader.model.AutoDeletionStrategy

/**
 * Sent once the chosen auto-deletion strategy is stored.
 */
data class AutoDeletionChangedMessage(val strategy: AutoDeletionStrategy)
