/*
 * A worker loop that takes tasks from the runner and runs them one by one until nextTask returns
 * null, logging start and duration when FINE logging is on.
 */
package app.tasks

import java.util.logging.Level
import logging.formatDuration
import logging.log

internal class TaskRunnerRunnable(
    private val taskRunner: TaskRunner,
) : Runnable {
    override fun run() {
        while (true) {
            // Only fetching the next task holds the runner's lock; the task itself runs outside
            // it.
            val task = synchronized(taskRunner) { taskRunner.nextTask() } ?: return
            val queue = task.queue!!

            val loggable = TaskRunner.logger.isLoggable(Level.FINE)
            // Start timestamp for the duration logs, read only when logging is on.
            val waitTime: Long
            if (loggable) {
                waitTime = queue.taskRunner.backend.now()
                task.log(queue, "starting")
            } else {
                waitTime = -1L
            }

            try {
                try {
                    // run task
                    TaskRunner.runTask(taskRunner, task)
                } catch (e: Throwable) {
                    // Hand this runnable back to the backend before rethrowing.
                    taskRunner.backend.execute(this)
                    // This loop ends with the exception, so the re-executed runnable keeps taking
                    // the remaining tasks.
                    throw e
                }
            } catch (e: Throwable) {
                if (loggable)
                    task.log(queue, "failed a run in " + formatDuration(queue.taskRunner.backend.now() - waitTime))
                throw e
            }
            if (loggable)
                task.log(queue, "finished run in " + formatDuration(queue.taskRunner.backend.now() - waitTime))

        }
    }
}
