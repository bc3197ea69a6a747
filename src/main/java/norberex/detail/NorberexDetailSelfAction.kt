/*
 * Navigation directions that reopen the detail screen with another url, stored in the bundle under
 * "url". Equality and hash depend only on the url, so two actions for the same url compare equal.
 */
package norberex.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

class NorberexDetailSelfAction(val url: String) : NavDirections {
    override
    val actionId: Int = R.id.action_norberexDetailFragment_self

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

        other as NorberexDetailSelfAction

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "ActionNorberexDetailFragmentSelf(url=$url)"
    }
}
