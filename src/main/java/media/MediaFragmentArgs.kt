/*
 * Carries the media fragment's navigation argument, which is the selected tab. toBundle writes it
 * under the key "tab", and fromBundle reads it back, using VIDEO when the key is absent.
 */
package media

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import androidx.navigation.NavArgs
import nl.rd.ui.media.MediaTab

data class MediaFragmentArgs(val tab: MediaTab = MediaTab.VIDEO) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("tab", this.tab)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MediaFragmentArgs {
            // Setting the class loader lets the stored enum be resolved when the bundle is read.
            bundle.setClassLoader(MediaFragmentArgs::class.java.classLoader)
            val __tab : MediaTab?
            if (bundle.containsKey("tab")) {
                // MediaTab is an enum and therefore Serializable, so the else branch is not
                // reached.
                if (Parcelable::class.java.isAssignableFrom(MediaTab::class.java) ||
                        Serializable::class.java.isAssignableFrom(MediaTab::class.java)) {
                    __tab = bundle.get("tab") as MediaTab?
                } else {
                    throw UnsupportedOperationException(MediaTab::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected rather than replaced by the
                // default.
                if (__tab == null) {
                    throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.")
                }
            } else {
                __tab = MediaTab.VIDEO
            }
            return MediaFragmentArgs(__tab)
        }
    }
}
