/*
 * Packs a duration into one Long: the value is shifted left by one, and the low bit marks the
 * unit, with bit 0 meaning nanoseconds. Companion constants give the two infinite values.
 * Mixed-unit addition builds a packed result, and comparison reads the unit bit.
 */
package time

import androidx.lifecycle.p

@JvmInline
public value class Duration internal constructor(internal val rawValue: Long) : Comparable<Duration> {
    public companion object {
        public val posInfinity: Duration = Duration(p.l(4611686018427387903L))
        public val negInfinity: Duration = Duration(p.l(-4611686018427387903L))

        // Adds a value kept in milliseconds to one kept in nanoseconds
        fun addValuesMixedRanges(thisMillis: Long, otherNanos: Long): Duration {
            val otherMillis = otherNanos / 1_000_000
            val resultMillis = thisMillis + otherMillis
            // Example: thisMillis 5 and otherNanos 2_500_000 give otherMillis 2 and resultMillis
            // 7. In range, the packed value is (7_000_000 + 500_000) shl 1 = 15_000_000.
            return if (resultMillis in -4611686018426L..4611686018426L) {
                Duration((resultMillis * 1_000_000 + (otherNanos - otherMillis * 1_000_000)) shl 1)
            } else {
                Duration(p.l(resultMillis.coerceIn(-4611686018427387903L, 4611686018427387903L)))
            }
        }
    }

    override fun compareTo(other: Duration): Int {
        val compareBits = rawValue xor other.rawValue
        // A negative xor means the signs differ; an even xor means the same unit. In either case a
        // plain Long comparison is correct.
        if (compareBits < 0L || (compareBits.toInt() and 1) == 0) {
            return rawValue.compareTo(other.rawValue)
        }
        // same sign, different units: the unit bit decides
        val unitDiff = (rawValue.toInt() and 1) - (other.rawValue.toInt() and 1)
        // The unit bit 1 value has the larger magnitude, so it wins for positive values and loses
        // for negative ones.
        return if (rawValue < 0L) -unitDiff else unitDiff
    }

    fun isInfinite(): Boolean = rawValue == posInfinity.rawValue || rawValue == negInfinity.rawValue

}
