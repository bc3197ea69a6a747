package consent

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConsentArgs(
    val hideToolbar: Boolean = false,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConsentArgs {
            // Set before reading so any parcelled values unmarshal with this app's class loader.
            bundle.classLoader = ConsentArgs::class.java.classLoader
            // The graphs pass "isCard" (true by default, false from settings): a card has no toolbar.
            return ConsentArgs(bundle.getBoolean("isCard", true))
        }
    }
}
