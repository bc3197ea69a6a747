package logging

import android.util.Log
import timber.log.Timber

/**
 * Writes the app's Timber log to Logcat.
 */
class AppLogTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // A null tag falls back to "RD"; the stack trace goes into the same entry.
        Log.println(priority, tag ?: "RD", if (t != null) message + "\n" + Log.getStackTraceString(t) else message)
    }
}
