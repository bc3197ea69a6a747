package consent

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConsentArgs(
    val hideToolbar: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsentArgs {
            bundle.classLoader = ConsentArgs::class.java.classLoader
            // Optional: without the key the toolbar is shown.
            return ConsentArgs(bundle.getBoolean("hideToolbar", false))
        }
    }
}
