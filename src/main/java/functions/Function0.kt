package functions

/**
 * Zero-argument form; R is covariant, so it only appears as the result.
 */
public interface Function0<out R> : Function<R> {
    /** Invoke the function. */
    public abstract fun invoke(): R
}
