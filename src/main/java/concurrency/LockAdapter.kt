/*
 * Adapts a java.util.concurrent Lock to Lockable and defaults to a new ReentrantLock per instance.
 */
package concurrency

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockAdapter(@JvmField val lock: Lock) :
    Lockable {

  constructor() : this(ReentrantLock())

  override fun lock() {
    lock.lock()
  }

  final override fun unlock() {
    // With ReentrantLock, unlocking from a thread that does not hold the lock throws.
    lock.unlock()
  }
}
