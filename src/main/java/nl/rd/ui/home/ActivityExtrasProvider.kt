/*
 * Returns the host activity's intent extras as a Bundle when invoked. It throws
 * IllegalStateException instead of returning an empty bundle when the intent or its extras are
 * null.
 */
package nl.rd.ui.home

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class ActivityExtrasProvider(
    activity: FragmentActivity,
) : () -> Bundle {

    /**
     * Only the intent is read from it, so the plain Activity type is enough.
     */
    private val activity: Activity = activity

    override fun invoke(): Bundle {
        val activity = activity
        return activity.intent?.let { intent ->
            intent.extras
                ?: throw IllegalStateException("Activity $activity has null extras in $intent")
        }
            ?: throw IllegalStateException("Activity $activity has a null Intent")
    }
}
