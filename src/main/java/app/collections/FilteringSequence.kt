/*
 * Wraps a sequence so that iterating it yields only the elements for which the predicate returns
 * true, pulling source elements lazily. Each call to iterator starts a new pass over the source.
 * hasNext and next share a buffered item and a state flag, so repeated hasNext calls never consume
 * extra source elements.
 */
package app.collections

internal class FilteringSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> =
        FilteringIterator()

    private inner class FilteringIterator :
        Iterator<T> {

        private val iterator =
            sequence.iterator()

        // -1 means not yet looked ahead, 1 means nextItem holds a matching element, and 0 means
        // the source is exhausted.
        private var state = -1
        private var nextItem: T? = null

        // Skips elements failing the predicate: iteration ends when the source has no more elements.
        private fun computeNext() {

            while (iterator.hasNext()) {

                val item = iterator.next()

                if (predicate(item)) {
                    nextItem = item
                    state = 1
                    return
                }
            }

            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }

        override fun next(): T {

            if (state == -1)
                computeNext()

            if (state == 0)
                throw NoSuchElementException()

            val result = nextItem

            nextItem = null
            // Resetting to -1 makes the following hasNext or next search the source again.
            state = -1

            return result as T
        }
    }
}
