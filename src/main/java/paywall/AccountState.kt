/*
 * Enumerates the three account states used to choose which paywall buttons appear.
 */
package paywall

enum class AccountState { NoAccount, Authorized, Unauthorized }
