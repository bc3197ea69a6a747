package app.user

import article.data.AppRepository
import article.data.AuthStatusFlow
import kotlinx.coroutines.flow.Flow
import paywall.AccountState

/**
 * The account state of the current user, again on every change of the user.
 */
fun AppRepository.authStatus(): Flow<AccountState> = AuthStatusFlow(observeState())
