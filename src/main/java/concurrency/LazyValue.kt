package concurrency

/**
 * Zero-argument function type, so a LazyValue is invoked directly to get its T.
 */
interface LazyValue<T> : Function0<T>
