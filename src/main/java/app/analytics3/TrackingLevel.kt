/*
 * Maps each tracking level to an integer value; these values are 0, 1 and 2 in declaration order.
 */
package app.analytics3

enum class TrackingLevel(val value: Int) {
    NONE(0),
    FULL(1),
    ANALYTIC(2),
}
