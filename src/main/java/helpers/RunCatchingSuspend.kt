package helpers

import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Runs block and logs any failure under message instead of passing it on; cancellation still
 * propagates.
 */
suspend fun runCatchingSuspend(message: String, block: suspend () -> Unit) {
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, message)
    }
}
