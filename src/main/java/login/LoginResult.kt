package login

/**
 * How a login ended, for the screen to act on: the wrong e-mail address or password, or logged in.
 */
sealed class LoginResult {
    /**
     * Objects without data: a failed login carries no reason beyond its type.
     */
    object InvalidEmailAddressOrPassword : LoginResult()
    object Success : LoginResult()
}
