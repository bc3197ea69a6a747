/*
 * Emits one null, used through onStart as the paywall's initial empty value.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

class PaywallFlowStarter {
    suspend operator fun <T> invoke(upstreamValue: FlowCollector<T?>) {
        upstreamValue.emit(null)
    }
}
