package app.navargs

import android.os.Bundle

/**
 * The check generated navigation Args classes make before reading a required argument.
 */
object BundleArgs {
    /**
     * Sets [argsClass]'s class loader on [bundle] (so parcelable values can be read) and tells
     * whether it holds [key]. [bundleName] names the bundle in the caller.
     */
    @JvmStatic
    fun containsArgument(bundle: Bundle, bundleName: String, argsClass: Class<*>, key: String): Boolean {
        // This must come before the lookup. Without the args class's loader, unparcelling the
        // bundle's custom Parcelable values can fail.
        bundle.setClassLoader(argsClass.classLoader)
        return bundle.containsKey(key)
    }
}
