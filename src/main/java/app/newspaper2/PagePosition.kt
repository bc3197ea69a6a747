/*
 * Three values naming where a page sits: single, left or right.
 */
package app.newspaper2

enum class PagePosition {
    SINGLE, LEFT,
    RIGHT
}
