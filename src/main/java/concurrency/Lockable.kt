/*
 * Minimal locking contract: every lock() call must be matched by an unlock() call.
 */
package concurrency

interface Lockable {

  fun lock()

  fun unlock()
}
