/*
 * Navigation directions from onboarding to the main activity, with an isFirstTimeVisit flag that
 * defaults to false and is sent as a Boolean argument.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionOnBoardingFragmentToMain(
    val isFirstTimeVisit: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_onBoardingFragment_to_mainActivity

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on every read.
            val result = Bundle()
            result.putBoolean("isFirstTimeVisit", this.isFirstTimeVisit)
            return result
        }

    override fun toString(): String =
        "ActionOnBoardingFragmentToMainActivity(isFirstTimeVisit=$isFirstTimeVisit)"
}
