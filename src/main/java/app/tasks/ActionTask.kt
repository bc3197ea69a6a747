/*
 * Wraps a block as a cancelable task that returns -1 after each run.
 */
package app.tasks

internal class ActionTask(
    name: String,
    private val block: () -> Unit,
) : Task2(name, true) {
    override fun runOnce(): Long {
        block()
        return -1L
    }
}
