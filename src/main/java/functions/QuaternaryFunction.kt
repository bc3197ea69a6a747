/*
 * Four-argument function type, contravariant in its inputs, covariant in its result.
 */
package functions

public interface QuaternaryFunction<in P1, in P2, in P3, in P4, out R> : Function<R> {
    /** Invoke the function. */
    public abstract fun invoke(arg1: P1, arg2: P2, arg3: P3, arg4: P4): R
}
