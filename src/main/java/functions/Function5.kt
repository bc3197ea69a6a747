/*
 * Five-input function type with a covariant result and no invoke.
 */
package functions

public interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : Function<R>
