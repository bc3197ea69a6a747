package concurrency

/**
 * Single-argument function from P to R that can be invoked directly as a Function1.
 */
interface Reducer<P, R> :
    Function1<P, R>
