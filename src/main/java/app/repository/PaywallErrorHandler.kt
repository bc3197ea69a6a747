/*
 * Turns a flow failure into a single null emission and ignores the cause.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

class PaywallErrorHandler {
    suspend operator fun <T> invoke(upstreamValue: FlowCollector<T?>, cause: Throwable) {
        upstreamValue.emit(null)
    }
}
