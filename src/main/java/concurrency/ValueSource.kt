package concurrency

/**
 * Zero-argument supplier of T that can be invoked as a Function0.
 */
interface ValueSource<T> :
    Function0<T>
