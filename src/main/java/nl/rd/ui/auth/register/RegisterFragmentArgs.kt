package nl.rd.ui.auth.register

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The register screen's argument (authentication_graph): the e-mail address to register.
 */
data class RegisterFragmentArgs(val email: String) : NavArgs {
    companion object {
        /**
         * Static for Java callers and navArgs' reflective lookup; throws IllegalArgumentException
         * without email.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs =
            RegisterFragmentArgs(requireNotNull(bundle.getString("email")) { "Required argument \"email\" is missing" })
    }
}
