package app.tasks2

import java.util.concurrent.Executor

/**
 * An [Executor] that just directly executes the runnable.
 */
internal object DirectExecutor : Executor {
    /**
     * Runs on the calling thread, so the runnable finishes before execute returns.
     */
    override fun execute(r: Runnable) {
        r.run()
    }
}
