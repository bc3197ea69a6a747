/*
 * Lazily applies the transformer to each source element; nothing is transformed until next is
 * called, and hasNext simply delegates to the source.
 */
package app.collections

internal class MappingSequence<T, R>(
    private val source: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> =
        MappingIterator()

    private inner class MappingIterator :
        Iterator<R> {

        private val iterator =
            source.iterator()

        override fun hasNext() =
            iterator.hasNext()

        override fun next() =
            transformer(iterator.next())
    }
}
