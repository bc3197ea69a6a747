/*
 * Captures System.nanoTime() once, at object initialization, as its start reading.
 */
package time

object MonotonicTimeSource {
    val startReading: Long = System.nanoTime()

    override fun toString(): String = "TimeSource(System.nanoTime())"
}
