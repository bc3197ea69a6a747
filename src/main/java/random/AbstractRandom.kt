/*
 * Implements both Random2 methods by delegating to the java.util.Random that subclasses supply
 * through getRandom().
 */
package random

public abstract class AbstractRandom internal constructor() : Random2() {
    final override fun nextInt2(): Int = getRandom().nextInt()
    /**
     * java.util.Random throws when until is not positive.
     */
    final override fun nextIntBounded(until: Int): Int = getRandom().nextInt(until)

    abstract fun getRandom(): java.util.Random
}
