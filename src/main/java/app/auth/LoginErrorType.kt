package app.auth

import nl.rd.model.exception.BusinessException

/**
 * The login failures that the login screens tell apart, from the codes of the BusinessException
 * that the user repository's login fails with.
 */
enum class LoginErrorType {
    UNKNOWN_ERROR,
    UNVERIFIED_ERROR,
    CREDENTIALS_ERROR,
}

/**
 * Code 2 is an account whose e-mail is not verified yet, code 3 a wrong e-mail or password; any
 * other failure is UNKNOWN_ERROR.
 */
fun Throwable.handleResult(): LoginErrorType = when ((this as? BusinessException)?.errorCode) {
    // A failure that is not a BusinessException gives null here and falls to the else branch.
    2 -> LoginErrorType.UNVERIFIED_ERROR
    3 -> LoginErrorType.CREDENTIALS_ERROR
    else -> LoginErrorType.UNKNOWN_ERROR
}
