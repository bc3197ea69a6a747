/*
 * Describes a navigation from the newspaper paywall screen into the authentication graph, carrying
 * an optional information text and a first-visit flag. The navigation controller reads actionId to
 * pick the destination and arguments to fill the destination's bundle. Equality, hashing and the
 * text form all cover both fields, so two directions built with equal values compare equal.
 */
package app.newspaper.paywall

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

class ActionNewspaperPaywallFragmentToAuthGraph(
  val informationText: String? = null,
  val isFirstTimeVisit: Boolean = false,
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_newspaperPaywallFragment_to_auth_graph

  @Suppress("CAST_NEVER_SUCCEEDS")
  @get:SuppressLint("DefaultLocale")
  override val arguments: Bundle
    get() {
      // A fresh Bundle is built on every read, and a null informationText is stored under its key
      // as null rather than left out.
      val result = Bundle()
      result.putBoolean("isFirstTimeVisit", this.isFirstTimeVisit)
      result.putString("informationText", this.informationText)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionNewspaperPaywallFragmentToAuthGraph

    if (isFirstTimeVisit != other.isFirstTimeVisit) return false
    if (informationText != other.informationText) return false

    return true
  }

  override fun hashCode(): Int {
    // Starts from 1 or 0 for the flag and then folds in the text with the usual 31 multiplier; for
    // example, true with null text gives 31 * 1 + 0 = 31.
    var result = if (isFirstTimeVisit) 1 else 0
    result = 31 * result + (informationText?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    "ActionNewspaperPaywallFragmentToAuthGraph(" +
      "isFirstTimeVisit=$isFirstTimeVisit, " +
      "informationText=$informationText" +
      ")"
}
