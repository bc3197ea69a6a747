/*
 * Presents a nullable-user Flow as an AccountState Flow. Each collect runs the upstream through an
 * AuthStatusCollector.
 */
package article.data

import app.analytics3.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import paywall.AccountState

class AuthStatusFlow(
    val upstream: Flow<User?>
) : Flow<AccountState> {
    override suspend fun collect(collector: FlowCollector<AccountState>) {
        upstream.collect(AuthStatusCollector(collector))
    }
}
