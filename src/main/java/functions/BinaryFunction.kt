/*
 * Two-argument function type, contravariant in its inputs, covariant in its result.
 */
package functions

public interface BinaryFunction<in P1, in P2, out R> : Function<R> {
    /** Invoke the function. */
    public abstract fun invoke(arg1: P1, arg2: P2): R
}
