package app.di3

import android.util.Log
import app.reader3.ErrorCallback

/**
 * The e-paper reader's log: each message goes to logcat at the priority the reader gives it.
 */
class ContentReaderFunction : ErrorCallback {
    override fun onError(code: Int, message: String, throwable: Throwable?) {
        // code is the log priority, from Log.VERBOSE to Log.ASSERT. A throwable's stack trace
        // follows after a newline.
        Log.println(code, "NewspaperReader", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }
}
