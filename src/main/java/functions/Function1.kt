package functions

/**
 * P1 is contravariant, so a Function1<Any?, R> can stand in for narrower inputs.
 */
public interface Function1<in P1, out R> : Function<R> {
    /** Invoke the function. */
    public abstract fun invoke(arg: P1): R
}
