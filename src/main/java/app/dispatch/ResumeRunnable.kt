/*
 * Runnable posted to a handler that resumes the suspended continuation with Unit on the running
 * thread, telling it that this context is already current so it is not dispatched again.
 */
package app.dispatch

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

internal class ResumeRunnable(
  @JvmField val continuation: CancellableContinuation<Unit>,
  @JvmField val context: HandlerContext,
) : Runnable {
  @OptIn(ExperimentalCoroutinesApi::class)
  override fun run() {
    with(continuation) { this@ResumeRunnable.context.resumeUndispatched(Unit) }
  }
}
