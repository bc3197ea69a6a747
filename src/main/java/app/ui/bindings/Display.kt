/*
 * Pairs a width and a height in pixels, as used for displaySize.
 */
package app.ui.bindings

data class Display(val widthPx: Int, val heightPx: Int)
