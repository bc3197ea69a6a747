/*
 * Navigation directions from the onboarding auth screen to identification, carrying an optional
 * information text as a Bundle argument.
 */
package onboarding

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.rd.app.R

data class ActionOnBoardingAuthToIdentification(
    val informationText: String? = null
) : NavDirections {
    override val actionId: Int = R.id.action_onBoardingAuthFragment_to_identificationFragment

    override val arguments: Bundle
        get() {
            // Each read builds a fresh Bundle, and a null text is still put under its key.
            val result = Bundle()
            result.putString("informationText", this.informationText)
            return result
        }

    override fun toString(): String =
        "ActionOnBoardingAuthFragmentToIdentificationFragment(informationText=$informationText)"
}
