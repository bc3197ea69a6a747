package app.types

/**
 * Lower and upper bounds of an approximated type.
 */
data class Bounds<out T>(val lower: T, val upper: T) {
  /**
   * The printed name differs from the class name Bounds.
   */
  override fun toString(): String = "ApproximationBounds(lower=$lower, upper=$upper)"
}
