package session

import android.content.Context
import android.os.Process

/**
 * Decides who may browse PlayerStreamService: the app itself and the system. (The browser service
 * has checked already that the package belongs to the calling uid.)
 */
class PackageValidator(private val context: Context) {
    /**
     * Either condition suffices. Any other package with a non-system uid is refused.
     */
    fun isKnownCaller(callingPackage: String, callingUid: Int): Boolean =
        callingPackage == context.packageName || callingUid == Process.SYSTEM_UID
}
