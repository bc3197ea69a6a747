/*
 * Cancellation callback that removes the pending resume runnable from the context's handler,
 * whatever the cause.
 */
package app.dispatch

internal class RemoveCallbackOnCancel(
  @JvmField val context: HandlerContext,
  callback: ResumeRunnable,
) : (Throwable?) -> Unit {
  @JvmField val callback: Runnable = callback

  override fun invoke(cause: Throwable?) {
    context.handler.removeCallbacks(callback)
  }
}
