/*
 * Carries the one required Puzzle navigation argument. It writes the puzzle into a Bundle under
 * the key "puzzle" and reads it back. Reading fails with an exception when the key is absent or
 * holds null, so a fragment built from these args always has a puzzle.
 */
package app.puzzles

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.rd.model.Puzzle

data class PuzzlesDetailFragmentArgs(
  val puzzle: Puzzle
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("puzzle", this.puzzle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PuzzlesDetailFragmentArgs {
      // Sets the class loader so the Puzzle stored by putParcelable can be rebuilt from the
      // bundle.
      bundle.setClassLoader(PuzzlesDetailFragmentArgs::class.java.classLoader)
      val __puzzle : Puzzle?
      if (bundle.containsKey("puzzle")) {
        // Puzzle can only be read if it is Parcelable or Serializable; any other type throws.
        if (Parcelable::class.java.isAssignableFrom(Puzzle::class.java) ||
            Serializable::class.java.isAssignableFrom(Puzzle::class.java)) {
          __puzzle = bundle.get("puzzle") as Puzzle?
        } else {
          throw UnsupportedOperationException(Puzzle::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__puzzle == null) {
          throw IllegalArgumentException("Argument \"puzzle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"puzzle\" is missing and does not have an android:defaultValue")
      }
      return PuzzlesDetailFragmentArgs(__puzzle)
    }
  }
}
