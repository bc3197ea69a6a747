/*
 * Single-method contract for anything that can be told to refresh.
 */
package repository

interface Refreshable {
    fun refresh()
}
