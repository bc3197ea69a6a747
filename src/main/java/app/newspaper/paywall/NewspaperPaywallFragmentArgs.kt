/*
 * Rebuilds the paywall screen's arguments from a Bundle and requires a non-null Newspaper under
 * the "newspaper" key. fromBundle throws instead of returning partial arguments, whether the key
 * is missing, holds null or holds a type it cannot read.
 */
package app.newspaper.paywall

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.rd.model.Newspaper

data class NewspaperPaywallFragmentArgs(
  val newspaper: Newspaper,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewspaperPaywallFragmentArgs {
      // The class loader is set before reading so that the stored Newspaper can be unmarshalled
      // with this app's classes.
      bundle.classLoader = NewspaperPaywallFragmentArgs::class.java.classLoader
      val __newspaper: Newspaper?
      if (bundle.containsKey("newspaper")) {
        // This check runs at runtime before the value is read, and it refuses types that are
        // neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(Newspaper::class.java) ||
          Serializable::class.java.isAssignableFrom(Newspaper::class.java)
        ) {
          __newspaper = bundle.get("newspaper") as Newspaper?
        } else {
          throw UnsupportedOperationException("${Newspaper::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null counts as an error, just like a missing key.
        if (__newspaper == null) {
          throw IllegalArgumentException("Argument \"newspaper\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newspaper\" is missing and does not have an android:defaultValue")
      }
      return NewspaperPaywallFragmentArgs(__newspaper)
    }
  }
}
