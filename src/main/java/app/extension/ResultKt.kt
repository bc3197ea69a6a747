package app.extension

import logging.Logger
import java.util.concurrent.CancellationException

/**
 * A coroutine-friendly alternative to [runCatching] that rethrows
 * [CancellationException] instead of swallowing it.
 *
 * @param tag A tag used when logging any caught exception.
 */

suspend fun <T> suspendRunCatching(tag: String, block: suspend () -> T): Result<T> =
    try {
        Result.success(block())
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates instead of being turned into a
        // failure Result.
        throw e
    } catch (e: Exception) {
        // Only Exception is caught; Errors still propagate.
        Logger.error(e, tag)
        Result.failure(e)
    }

/**
 * Replaces the exception of a failed Result with the one [transform] makes of it; a success
 * passes through unchanged.
 */
inline fun <T> Result<T>.mapFailure(transform: (Throwable) -> Throwable): Result<T> =
    exceptionOrNull()?.let { Result.failure(transform(it)) } ?: this
