/*
 * Navigation directions that carry only an action id and an empty argument Bundle; equality and
 * hash depend on the id alone.
 */
package nav.lifecycle

import android.os.Bundle
import androidx.navigation.NavDirections

class ActionOnlyNavDirections(
    actionId: Int
) : NavDirections {
    override val actionId: Int = actionId

    override val arguments: Bundle = Bundle()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An exact class match is required, so a subclass instance never equals this type.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as ActionOnlyNavDirections
        return actionId == that.actionId
    }

    override fun hashCode(): Int {
        var result = 1
        // For actionId 5 the hash is 31 * 1 + 5 = 36.
        result = 31 * result + actionId
        return result
    }

    override fun toString(): String {
        return "ActionOnlyNavDirections(actionId=$actionId)"
    }
}
