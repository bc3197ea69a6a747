/*
 * Marker interface with a nested stateless singleton implementation, SentinelImpl.
 */
package app.util.sentinel

interface Sentinel {
    object SentinelImpl : Sentinel
}
