/*
 * Holds one item list, replaced in place by setItems.
 */
package app.ui

import app.domain.ItemSource

class ItemListStore : ItemSource {
    private val items = ArrayList<Any>()

    override fun getItems() = items

    @Suppress("UNCHECKED_CAST")
    override fun setItems(items: ArrayList<*>) {
        // Self-assignment returns early, since clear() would otherwise empty the source before
        // addAll.
        if (items === this.items) return
        this.items.clear()
        this.items.addAll(items as ArrayList<Any>)
    }
}
