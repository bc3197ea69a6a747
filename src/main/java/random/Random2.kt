package random

import java.io.Serializable

/**
 * Base class for random number generators.
 *
 * A default implementation is available as the [Random2.Default] companion object.
 */
public abstract class Random2 {
    /** Returns a random [Int]. */
    public abstract fun nextInt2(): Int

    /**
     * Returns a random [Int] bounded by [until].
     */
    public abstract fun nextIntBounded(until: Int): Int

    /**
     * Default random number generator, delegating to the platform's generator.
     */
    public companion object Default : Random2(), Serializable {
        /**
         * Resolved once when the companion initializes; every call on Default delegates to it.
         */
        @JvmField
        val platformRandom = platform.implementations.defaultRandom()

        override fun nextInt2(): Int = platformRandom.nextInt2()
        override fun nextIntBounded(until: Int): Int = platformRandom.nextIntBounded(until)

        /**
         * Serialization writes Holder instead of Default, so no second Default appears on
         * deserialization.
         */
        private fun writeReplace(): Any {
            return Holder
        }

        // Serialized form of Default; resolves back to the singleton.
        private object Holder : Serializable {
            /**
             * Deserializing Holder yields the existing Default singleton.
             */
            private fun readResolve(): Any {
                return Default
            }
        }
    }
}
