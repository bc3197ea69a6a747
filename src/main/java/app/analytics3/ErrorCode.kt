package app.analytics3

import nl.rd.model.exception.BusinessException

/**
 * The business error codes that the user repository fails with (BusinessException.errorCode).
 */
enum class ErrorCode(val code: Int) {
    /**
     * Carries BusinessException.UNKNOWN_ERROR, so that code maps back to this entry.
     */
    UNKNOWN(BusinessException.UNKNOWN_ERROR),
    // No user is logged in.
    USER(5),
    // The server's bookmark limit was reached.
    READING_LIST_LIMIT(6),
}

/**
 * The code of a BusinessException; any other failure, or a code without an entry, is UNKNOWN.
 */
fun Throwable.toErrorCode(): ErrorCode {
    val code = (this as? BusinessException)?.errorCode ?: return ErrorCode.UNKNOWN
    // The first entry with a matching code wins, so codes must stay unique.
    return ErrorCode.values().firstOrNull { it.code == code } ?: ErrorCode.UNKNOWN
}
