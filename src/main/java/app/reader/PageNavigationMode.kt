/*
 * Four navigation modes: none, both directions, only next, or only previous.
 */
package app.reader

enum class PageNavigationMode {
    NONE, BOTH, NEXT, PREVIOUS
}
