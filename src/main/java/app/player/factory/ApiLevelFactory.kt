/*
 * Picks the Random2 implementation from the Android API level. The level is read reflectively, so
 * the class still loads where android.os.Build is absent.
 */
package app.player.factory

import app.content.BaseContentFactory
import random.LegacyContentSource
import random.Random2
import random.ThreadLocalRandom

open class ApiLevelFactory : BaseContentFactory() {

    final override fun create(): Random2 = when {

        // ThreadLocalRandom is used when the level is 34 or above, or unknown (null != true); for
        // example, 33 falls through to LegacyContentSource.
        SdkVersion.sdkInt?.let { it < 34 } != true -> {
            ThreadLocalRandom()
        }

        else -> {
            LegacyContentSource()
        }
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
    object SdkVersion {

        /**
         * Computed once, when the object is first accessed; any reflection failure becomes null
         * through getOrNull.
         */
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
                .get(null)
                .let { it as? Int }
                ?.takeIf { it > 0 }

        }.getOrNull()
    }
}
