/*
 * Holds the login, web-registration and subscription flags that drive settings visibility.
 */
package settings

data class AuthenticationState(
    val isLoggedIn: Boolean,
    val useWebRegistration: Boolean,
    val isSubscribed: Boolean
)
