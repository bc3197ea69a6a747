/*
 * Creates four empty ThreadLocal instances in a local array when the object is first initialized.
 */
package time

object DurationUnitHolder {
    init {
        val threadLocals = arrayOfNulls<ThreadLocal<Any?>>(4)
        for (i in 0 until 4) {
            threadLocals[i] = ThreadLocal<Any?>()
        }
    }
}
