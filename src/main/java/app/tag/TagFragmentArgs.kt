/*
 * Holds the tag id navigation argument and reads it from a Bundle; equality, hash and string form
 * depend on tagId alone.
 */
package app.tag

import android.os.Bundle
import androidx.navigation.NavArgs
import app.navargs.BundleArgs

class TagFragmentArgs(val tagId: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TagFragmentArgs {
            // Presence is checked first because Bundle.getInt returns 0 for a missing key, which
            // could not be told apart from a real id of 0.
            if (!BundleArgs.containsArgument(bundle, "bundle", TagFragmentArgs::class.java, "tagId")) {
                throw IllegalArgumentException("Required argument \"tagId\" is missing and does not have an android:defaultValue")
            }
            else {
                val tagId = bundle.getInt("tagId")
                return TagFragmentArgs(tagId)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is TagFragmentArgs) {
            return false
        }

        return tagId == other.tagId
    }

    override fun hashCode(): Int {
        return tagId
    }

    override fun toString(): String {
        return "TagFragmentArgs(tagId=$tagId)"
    }
}
