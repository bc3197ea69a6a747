/*
 * Gives the app one static entry to its log through the companion: each method hands the message
 * to Timber at a fixed priority, debug for log and debug, warn for warn, error for both error
 * forms and e.
 */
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

        fun debug(message: String) {
            Timber.d(message)
        }

        fun warn(message: String) {
            Timber.w(message)
        }

        fun error(message: String) {
            Timber.e(message)
        }

        fun error(throwable: Throwable, message: String) {
            Timber.e(throwable, message)
        }

        fun e(throwable: Throwable, message: String) {
            Timber.e(throwable, message)
        }
    }
}
