/*
 * Contract to read and replace a list of untyped items.
 */
package app.domain

interface ItemSource {
    fun getItems(): ArrayList<Any>
    fun setItems(items: ArrayList<*>)
}
