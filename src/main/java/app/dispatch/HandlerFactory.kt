/*
 * Builds Android Handlers that post asynchronous messages where the platform allows it, and
 * eagerly creates the main-thread dispatcher from such a handler on the main looper. Any failure
 * while creating that dispatcher leaves it null instead of failing class initialisation.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object HandlerFactory {
  @Volatile
  private var choreographer: Choreographer? = null

  private val mainDispatcher: HandlerDispatcherBase? = try {
    HandlerContext(createMainHandler(Looper.getMainLooper()))
  } catch (exception: Throwable) {
    null
  }

  @JvmStatic
  fun createMainHandler(looper: Looper): Handler {
    // API 28 and later use the static createAsync factory, invoked by reflection.
    if (Build.VERSION.SDK_INT >= 28) {
      return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    } else {
      // Older versions try the three-argument constructor with async set to true; only
      // NoSuchMethodException falls back, and other reflection errors propagate.
      return try {
        Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          Boolean::class.javaPrimitiveType,
        ).newInstance(looper, /*callback*/null, /*async*/true)
      } catch (nsme: NoSuchMethodException) {
        // The fallback is an ordinary synchronous handler.
        Handler(looper)
      }
    }
  }
}
