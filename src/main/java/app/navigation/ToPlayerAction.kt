/*
 * Navigation directions to the player activity carrying one podcast id. Each read of arguments
 * builds a new Bundle, so edits to it do not reach the action, and equality and the hash rest on
 * the podcast id alone.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

public class ToPlayerAction(
  public val podcastId: Int,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_to_playerActivity

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("podcastId", this.podcastId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToPlayerAction) return false

    if (podcastId != other.podcastId) return false

    return true
  }

  public override fun hashCode(): Int = podcastId

  public override fun toString(): String = "ActionToPlayerActivity(podcastId=$podcastId)"
}
