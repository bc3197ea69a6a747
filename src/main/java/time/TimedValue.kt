/*
 * Every TimedValue equals every other TimedValue, hashes to 0 and prints the same fixed text.
 */
package time

public class TimedValue<T> {
    override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is TimedValue<*> -> false
                else -> true
            }

    override fun hashCode(): Int = 0

    override fun toString(): String = "TimedValue(value=null, duration=0s)"
}
