/*
 * Directions to the reader activity carrying an issue id as a String argument. The action id is
 * read once at construction, a fresh Bundle is built on each read of arguments, and equality and
 * hashing rest on the issue id alone.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

class ToReaderActivityAction(val issueId: String) : NavDirections {

    override val actionId = R.id.action_to_ReaderActivity

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("issueId", issueId)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToReaderActivityAction) return false

        if (issueId != other.issueId) return false

        return true
    }

    override fun hashCode(): Int {
        return issueId.hashCode()
    }

    override fun toString(): String {
        return "ActionToReaderActivity(issueId=$issueId)"
    }
}
