// Stand-in for the Piano Composer SDK (io.piano.android.composer), which no registry serves;
// the listener for a failed experience request.
package io.piano.android.composer.listeners

fun interface ExceptionListener {
    fun onException(exception: Exception)
}
