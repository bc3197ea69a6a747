/*
 * Lists the text size choices, each with its scale as a percentage of normal size.
 */
package app.analytics3

enum class FontScale(val percent: Int) {
    Normal(100),
    Larger(125),
    Largest(150)
}
