/*
 * Maps each emitted value, treated as a nullable User, to an AccountState and forwards it to the
 * wrapped collector. The result depends on the e-paper subscriber flag.
 */
package article.data

import app.analytics3.User
import kotlinx.coroutines.flow.FlowCollector
import paywall.AccountState

class AuthStatusCollector<T>(
    val collector: FlowCollector<AccountState>
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        // Values must be User or null, or this cast fails.
        val isEPaperSubscriber = (value as User?)?.isEPaperSubscriber
        val state = when (isEPaperSubscriber) {
            true -> AccountState.Authorized
            false -> AccountState.Unauthorized
            // No user at all means there is no account
            else -> AccountState.NoAccount
        }
        collector.emit(state)
    }
}
