/*
 * Coroutine exception handler that, only on API 26 and 27, passes an exception to the thread's
 * uncaught-exception pre-handler, found by reflection. On every other version it does nothing. The
 * lookup result is cached in a volatile field, with the handler itself as the not-yet-looked-up
 * marker, so that null can record a failed lookup and the lookup is not repeated.
 */
package app.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class MainExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

  // Caches the reflectively found pre-handler method; `this` means the lookup has not happened yet.
  @Volatile
  private var _preHandler: Any? = this

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    if (Build.VERSION.SDK_INT in 26..27) {
      // The first call stores the found method or null; later calls reuse it and never reflect
      // again.
      val preHandler = _preHandler.let { lTmp -> if (lTmp !== this) lTmp else {
        (try {
          // The method is accepted only if it is public and static, because it is invoked with a
          // null receiver.
          Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
        } catch (e: Throwable) {
          null
        }).also { lTmp2 -> _preHandler = lTmp2 }
      } } as Method?
      (preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
    }
  }
}
