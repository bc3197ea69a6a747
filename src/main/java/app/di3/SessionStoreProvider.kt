package app.di3

import app.session.SessionStore
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Doel: Verstrekt [SessionStore].
 * Input: Koin scope en parameters.
 * Output: [SessionStore] instantie.
 */
object SessionStoreProvider : Function2<Scope, ParametersHolder, SessionStore> {
    /**
     * A new SessionStore is built on every call; the Moshi instance comes from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SessionStore =
        SessionStore((scope.get<Moshi>()))
}
