package concurrency

/**
 * Function1 subtype mapping a P to an R that callers invoke directly.
 */
interface Transformer<P, R> :
    Function1<P, R>
