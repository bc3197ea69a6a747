/*
 * Holds the coroutine dispatchers for background work, defaulting to Dispatchers.Default and
 * Dispatchers.IO. Passing other dispatchers replaces them for every user of this instance.
 */
package app.reader2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppDispatchers(
    default: CoroutineDispatcher = Dispatchers.Default,
    io: CoroutineDispatcher = Dispatchers.IO,
    main: CoroutineDispatcher = Dispatchers.Main,
    unconfined: CoroutineDispatcher = Dispatchers.Unconfined,
) {
    val defaultDispatcher = default
    val ioDispatcher = io
}
