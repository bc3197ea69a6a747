/*
 * Declares factories for storage primitives such as caches, tables, memos, and lazy and deferred
 * values, each returning a Storage or stored-value type.
 */
package concurrency

interface Container {

  fun createCache(): Storage.Cache

  /**
   * Only this factory takes a key and options rather than nothing or a function.
   */
  fun createStoredValue(key: StoreKey, options: StoreOptions): StoredValue

  fun createTable(): Storage.Table

  fun createMemo(function: Function1<*, *>): Storage.Memo

  fun createKeyedMemo(function: Function1<*, *>): Storage.KeyedMemo

  fun createLazyValue(source: Function0<*>): LazyStoredValue

  fun createLazy(source: Function0<*>): Storage.Lazy

  fun createDeferred(source: Function0<*>): Storage.Deferred
}
