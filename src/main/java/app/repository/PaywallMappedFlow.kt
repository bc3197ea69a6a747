/*
 * Adapts a flow of DtoPaywall into a flow of PaywallContent by wrapping each collector, so every
 * upstream value is converted as it is emitted and null passes through as null.
 */
package app.repository

import app.analytics3.PaywallContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.rd.api.dto.DtoPaywall
import nl.rd.model.PaywallActionButton

class PaywallMappedFlow(private val upstream: Flow<DtoPaywall?>) : Flow<PaywallContent?> {
    override suspend fun collect(collector: FlowCollector<PaywallContent?>) {
        upstream.collect(PaywallMapCollector(collector))
    }

    class PaywallMapCollector(private val collector: FlowCollector<PaywallContent?>) : FlowCollector<DtoPaywall?> {
        override suspend fun emit(value: DtoPaywall?) {
            collector.emit(value?.run {
                PaywallContent(
                    title,
                    body,
                    subtext,
                    actions.mapNotNull { p ->
                        PaywallActionButton.values()
                            .map { it.name.lowercase() }
                            .takeIf { it.contains(p) }
                            ?.run { PaywallActionButton.valueOf(p.uppercase()) }
                    }
                )
            })
        }
    }
}
