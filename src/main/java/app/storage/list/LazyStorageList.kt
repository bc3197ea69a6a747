/*
 * A StorageList whose items are always empty; construction only calls getDefinition on the
 * Container.
 */
package app.storage.list

import collections.EmptyItems
import concurrency.Container

class LazyStorageList(storageManager: Container) : StorageList {

    val items: Iterable<Any> = EmptyItems

    init {
        storageManager.getDefinition()
    }
}
