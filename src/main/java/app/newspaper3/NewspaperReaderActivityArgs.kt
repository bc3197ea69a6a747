/*
 * Rebuilds the newspaper reader's arguments from a Bundle, in which issueId is required. A missing
 * key and a key mapped to null each throw IllegalArgumentException, so every instance returned
 * carries a non-null issue id.
 */
package app.newspaper3

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewspaperReaderActivityArgs(
  val issueId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewspaperReaderActivityArgs {
      bundle.classLoader = NewspaperReaderActivityArgs::class.java.classLoader
      val __issueId : String?
      if (bundle.containsKey("issueId")) {
        __issueId = bundle.getString("issueId")
        // getString can return null even when the key is present, so the value is checked
        // separately from the key.
        if (__issueId == null) {
          throw IllegalArgumentException("Argument \"issueId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"issueId\" is missing and does not have an android:defaultValue")
      }
      return NewspaperReaderActivityArgs(__issueId)
    }
  }
}
