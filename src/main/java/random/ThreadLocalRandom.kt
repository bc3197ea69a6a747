/*
 * Gives each thread its own java.util.Random, created through RandomStorage.initialValue on that
 * thread's first access, so threads never share generator state.
 */
package random

/*
 * Random backed by one java.util.Random per thread.
 */
public class ThreadLocalRandom : AbstractRandom() {

    @JvmField
    val storage = RandomStorage()

    override fun getRandom() = storage.get() as java.util.Random

    class RandomStorage : ThreadLocal<java.util.Random?>() {
        override fun initialValue(): java.util.Random? {
            return java.util.Random()
        }
    }
}
