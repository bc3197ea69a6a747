/*
 * Directions to the podcast paywall from the reader, sharing the action id and toString text of
 * ToPodcastPaywallAction. Only the class tells them apart: equals rejects other action classes
 * even with an equal podcast id, and each arguments read builds a new Bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

public class ToPodcastPaywallFromReaderAction(
  public val podcastId: Int,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_to_podcastPaywallFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("podcastId", this.podcastId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToPodcastPaywallFromReaderAction) return false

    if (podcastId != other.podcastId) return false

    return true
  }

  public override fun hashCode(): Int = podcastId

  public override fun toString(): String = "ActionToPodcastPaywallFragment(podcastId=$podcastId)"
}
