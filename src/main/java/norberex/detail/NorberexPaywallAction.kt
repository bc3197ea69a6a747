/*
 * Navigation directions from the detail screen to the paywall screen, carrying the url under
 * "url". Equality and hash use only the url, so actions for the same url compare equal.
 */
package norberex.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

class NorberexPaywallAction(val url: String) : NavDirections {
    override
    val actionId: Int = R.id.action_norberexDetailFragment_to_norberexPaywallFragment


    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as NorberexPaywallAction

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "ActionNorberexDetailFragmentToNorberexPaywallFragment(url=$url)"
    }
}
