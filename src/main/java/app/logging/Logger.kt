package app.logging

import timber.log.Timber

/**
 * The app's log calls, passed on to Timber (whatever trees the app plants).
 */
object Logger {
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun error(message: String) = Timber.e(message)

    fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun warn(message: String) = Timber.w(message)

    fun debug(message: String) = Timber.d(message)
}
