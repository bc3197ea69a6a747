/*
 * Navigation directions from the overview to the paywall destination, carrying one Newspaper
 * argument under the key "newspaper".
 */
package newspaper.overview

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import androidx.navigation.NavDirections as RouteDirections

import nl.rd.app.R
import nl.rd.model.Newspaper

data class ActionNewspaperOverviewFragmentToNewspaperPaywallFragment(
  val newspaper: Newspaper
) : RouteDirections {
  override val actionId: Int = R.id.action_newspaperOverviewFragment_to_newspaperPaywallFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Newspaper::class.java)) {
        result.putParcelable("newspaper", this.newspaper as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Newspaper::class.java)) {
        result.putSerializable("newspaper", this.newspaper as Serializable)
      } else {
        throw UnsupportedOperationException(Newspaper::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
