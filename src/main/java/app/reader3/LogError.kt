package app.reader3

import android.util.Log

/**
 * Reports an error-level message, with the exception that caused it if any.
 */
fun ErrorCallback.logError(message: String, throwable: Throwable?) = onError(Log.ERROR, message, throwable)
