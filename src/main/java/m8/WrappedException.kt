package m8

/**
 * Wraps the exception that ended an edition's download, so the reader's log keeps its cause.
 */
class WrappedException(cause: Throwable) : Exception(cause)
