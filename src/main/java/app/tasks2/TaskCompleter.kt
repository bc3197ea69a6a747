/*
 * Completion listener that passes the outcome of a finished Play services Task to a suspended
 * coroutine continuation.
 */
package app.tasks2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class TaskCompleter<TResult>(completion: CancellableContinuation<Any?>) : OnCompleteListener<TResult> {
    private val continuation = completion
    override fun onComplete(task: Task<TResult>) {
        val exception = task.exception
        // An exception takes precedence over the canceled flag. A canceled task with no exception
        // cancels the continuation, and any other task resumes it with the result.
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(exception)
        }
    }
}
