package logging

import timber.log.Timber

/**
 * The app's log, written through the Timber trees planted at start.
 */
class Logger {
    companion object Forest {
        fun log(message: String) {
            Timber.d(message)
        }
    }
}
