package app.util

/**
 * Returns a read-only list holding exactly this value, null included.
 */
fun <T> T.toSingletonList(): List<T> = listOf(this)
