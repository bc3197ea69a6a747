package app.domain

/**
 * Items are untyped; callers must cast each element themselves.
 */
interface Feed {
    fun getItems(): ArrayList<Any>
    fun setItems(items: ArrayList<Any>)
}
