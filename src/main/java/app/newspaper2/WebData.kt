/*
 * Holds an id and URL for web content, with optional width and height.
 */
package app.newspaper2

data class WebData(
    val id: Int,
    val url: String,
    val width: Int? = null,
    val height: Int? = null,
)
