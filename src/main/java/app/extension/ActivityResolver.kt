package app.extension

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * Queries the activities matching an intent so that call sites
 * don't need to branch on the SDK version.
 */
internal object ActivityResolver {
    /**
     * MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, the ones an
     * implicit startActivity can launch.
     */
    fun queryActivities(packageManager: PackageManager, intent: Intent): List<ResolveInfo> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flags are passed as a ResolveInfoFlags object wrapping a long.
            packageManager.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            // The int-flags overload is deprecated from API 33 but still required on older
            // devices.
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
}
