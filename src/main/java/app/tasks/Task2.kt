/*
 * Base for named tasks; nextExecuteNanos starts at -1 and queue starts at null.
 */
package app.tasks

abstract class Task2(
    val name: String,
    cancelable: Boolean,
) {
    val cancelable: Boolean = cancelable

    internal var nextExecuteNanos = -1L

    /**
     * The queue this task is in.
     */
    internal var queue: TaskQueue? = null

    abstract fun runOnce(): Long

    override fun toString() = name
}
