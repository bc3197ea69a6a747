/*
 * Time mark holding one raw Long reading; subtraction produces a Duration in packed form. Readings
 * of Long.MAX_VALUE or Long.MIN_VALUE are treated as saturated. Otherwise the plain difference is
 * used, and when that overflows, the millisecond and nanosecond parts are subtracted separately
 * and summed with the packed-duration rules. Comparison reuses subtraction, so it also rejects
 * marks of other types.
 */
package time

import androidx.lifecycle.p

class ValueTimeMark(val reading: Long) : TimeMark {
    override operator fun compareTo(other: TimeMark): Int {
        // A raw value of 0 is zero in either unit, so the sign of the difference decides the
        // order.
        return minus(other).compareTo(Duration(0L))
    }
    override operator fun equals(other: Any?): Boolean {
        return other is ValueTimeMark && reading == other.reading
    }
    override fun hashCode(): Int {
        val r = reading
        return r.hashCode()
    }
    operator fun minus(other: TimeMark): Duration {
        // Any other TimeMark implementation fails with IllegalArgumentException.
        require(other is ValueTimeMark) { "Subtracting or comparing time marks from different time sources is not possible: $this and $other" }
        val otherReading = other.reading
        var result = 0L
        // (x - 1) or 1 equals Long.MAX_VALUE only for x = Long.MAX_VALUE or x = Long.MIN_VALUE
        // (MIN - 1 wraps to MAX).
        if (((otherReading - 1L) or 1L) == Long.MAX_VALUE) {
            // the other reading is saturated: the result is its negated infinity
            if (reading != otherReading) {
                val otherDuration = p.P(otherReading, DurationUnit.DAYS)
                // Arithmetic shr 1 drops the unit bit and keeps the sign. Negating and shifting
                // back flips the value, and the unit bit is then re-attached. Equal saturated
                // readings leave the result at 0.
                result = (-(otherDuration shr 1) shl 1) + (otherDuration.toInt() and 1)
            }
        } else if (((reading - 1L) or 1L) == Long.MAX_VALUE) {
            // Only this reading is saturated, so the result comes from it alone.
            result = p.P(reading, DurationUnit.DAYS)
        } else {
            val diff = reading - otherReading
            // Overflow needs operands of different sign and a diff whose sign differs from
            // reading's. For example, 5e18 - (-5e18) wraps negative and sets this expression's
            // sign bit.
            if (((diff xor reading) and (diff xor otherReading).inv()) < 0L) {
                // the subtraction overflowed: subtract milliseconds and nanoseconds separately
                val millisDiff = reading / 1_000_000 - otherReading / 1_000_000
                val nanosDiff = reading % 1_000_000 - otherReading % 1_000_000
                result = p.P(millisDiff, DurationUnit.MILLISECONDS)
                val nanosDuration = p.P(nanosDiff, DurationUnit.NANOSECONDS)
                if (Duration(result).isInfinite()) {
                    // Two infinite parts whose raw values differ in sign have no defined sum.
                    // Otherwise an infinite millisecond part stands as the result.
                    if (Duration(nanosDuration).isInfinite() && (nanosDuration xor result) < 0L) {
                        throw IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.")
                    }
                } else if (Duration(nanosDuration).isInfinite()) {
                    // A finite millisecond part plus an infinite nanosecond part yields that
                    // infinity.
                    result = nanosDuration
                } else {
                    val unit = result.toInt() and 1
                    if (unit == (nanosDuration.toInt() and 1)) {
                        // With the same unit bit, the unshifted magnitudes are added directly.
                        val sum = (result shr 1) + (nanosDuration shr 1)
                        result = if (unit == 0) {
                            // A nanosecond sum stays packed as nanoseconds within
                            // ±4611686018426999999; beyond that it is cut to whole milliseconds.
                            if (sum in -4611686018426999999L..4611686018426999999L) {
                                sum shl 1
                            } else {
                                p.l(sum / 1_000_000)
                            }
                        } else if (sum in -4611686018426L..4611686018426L) {
                            (sum * 1_000_000) shl 1
                        } else {
                            // Millisecond sums within ±4611686018426 are converted to nanoseconds
                            // above; larger ones are clamped to ±4611686018427387903 here.
                            p.l(sum.coerceIn(-4611686018427387903L, 4611686018427387903L))
                        }
                    } else {
                        // addValuesMixedRanges takes the millisecond value first, so the operands
                        // are passed according to which one has unit bit 1.
                        result = if (unit == 1) {
                            Duration.addValuesMixedRanges(result shr 1, nanosDuration shr 1).rawValue
                        } else {
                            Duration.addValuesMixedRanges(nanosDuration shr 1, result shr 1).rawValue
                        }
                    }
                }
            } else {
                // Without overflow, the plain difference is taken as nanoseconds.
                result = p.P(diff, DurationUnit.NANOSECONDS)
            }
        }
        return Duration(result)
    }
    override fun toString(): String {
        return "ValueTimeMark(reading=" + reading + ")"
    }
}
